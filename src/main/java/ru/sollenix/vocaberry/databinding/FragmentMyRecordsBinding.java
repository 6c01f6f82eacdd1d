/*
 * Typed handle on fragment_my_records, exposing the song list as a final field set by the
 * constructor. The inflate overloads and bind create or attach the binding for
 * R.layout.fragment_my_records. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which call ViewDataBinding
 * directly.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.vocaberry.R;

/**
 * Binding for fragment_my_records: the list of recorded songs.
 */
public abstract class FragmentMyRecordsBinding extends ViewDataBinding {
  /**
   * Final and set once, so the reference stays the same for the life of the binding; callers
   * attach its adapter.
   */
  @NonNull
  public final RecyclerView rvSongs;

  /**
   * _localFieldCount is the number of observed fields, and the implementation passes zero.
   */
  protected FragmentMyRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSongs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSongs = rvSongs;
  }

  @NonNull
  public static FragmentMyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentMyRecordsBinding>inflateInternal(inflater, R.layout.fragment_my_records, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that the caller must add.
    return ViewDataBinding.<FragmentMyRecordsBinding>inflateInternal(inflater, R.layout.fragment_my_records, null, false, component);
  }

  @NonNull
  public static FragmentMyRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_my_records for the cast to hold.
    return (FragmentMyRecordsBinding)bind(component, view, R.layout.fragment_my_records);
  }
}

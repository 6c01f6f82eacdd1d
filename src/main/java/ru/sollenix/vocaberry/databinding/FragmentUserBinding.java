/*
 * Declares the view fields of fragment_user and the static ways to obtain them: inflate builds the
 * layout, while bind wraps an already inflated root. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin hands
 * R.layout.fragment_user to ViewDataBinding. The fields are final and assigned once in the
 * constructor, so they keep referring to the views found when the binding was built.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.sollenix.vocaberry.R;

/**
 * Binding for fragment_user: the voice range card, the compare card and the tabbed pages.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardCompare;

  @NonNull
  public final CardView cardVoiceRange;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvOctave;

  @NonNull
  public final TextView tvVoiceType;

  @NonNull
  public final TabLayout userTabLayout;

  @NonNull
  public final ViewPager userViewPager;

  @NonNull
  public final ImageView voiceRangeView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; FragmentUserBindingImpl passes 0
   * because it observes no fields.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardCompare, CardView cardVoiceRange, ImageView ivMic, TextView tvCompare,
      TextView tvOctave, TextView tvVoiceType, TabLayout userTabLayout, ViewPager userViewPager,
      ImageView voiceRangeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCompare = cardCompare;
    this.cardVoiceRange = cardVoiceRange;
    this.ivMic = ivMic;
    this.tvCompare = tvCompare;
    this.tvOctave = tvOctave;
    this.tvVoiceType = tvVoiceType;
    this.userTabLayout = userTabLayout;
    this.userViewPager = userViewPager;
    this.voiceRangeView = voiceRangeView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for the root view's layout params; with attachToRoot true, the
    // inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated and which binding class wraps it.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View view) {
    // view is expected to be the root of an inflated fragment_user layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.fragment_user being a
    // FragmentUserBinding.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}

/*
 * Holds the song row's views and its songModel variable, and provides the static inflate and bind
 * entry points for R.layout.song_item. The overloads without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads create the binding from the
 * layout id. setSongModel is left to the concrete binding: it stores the model in mSongModel and
 * refreshes the row's text, while getSongModel simply returns that field.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.models.SongModel;

/**
 * Binding for song_item: one recorded song with its popup menu button. The row shows the
 * songModel variable.
 */
public abstract class SongItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final LinearLayout songItem;

  /**
   * Null until setSongModel is called; it then holds the last model passed, which may also be
   * null.
   */
  @Bindable
  protected SongModel mSongModel;

  /**
   * ivPopup and songItem are the only views with fields; the title and date views are held by the
   * concrete binding.
   */
  protected SongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPopup, LinearLayout songItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopup = ivPopup;
    this.songItem = songItem;
  }

  /**
   * Implementations must store the model in mSongModel and schedule a rebind so the row shows it.
   */
  public abstract void setSongModel(@Nullable SongModel songModel);

  @Nullable
  public SongModel getSongModel() {
    return mSongModel;
  }

  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root; for list rows, false is passed so the list
    // can attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SongItemBinding>inflateInternal(inflater, R.layout.song_item, root, attachToRoot, component);
  }

  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SongItemBinding>inflateInternal(inflater, R.layout.song_item, null, false, component);
  }

  @NonNull
  public static SongItemBinding bind(@NonNull View view) {
    // view must be the root of an inflated song_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SongItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SongItemBinding)bind(component, view, R.layout.song_item);
  }
}

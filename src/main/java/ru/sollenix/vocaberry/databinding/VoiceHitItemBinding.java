/*
 * Holds the voice-hit card's views and its voiceHitItem variable, and provides the static inflate
 * and bind entry points for R.layout.voice_hit_item. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which build the binding
 * from the layout id. The concrete binding implements setVoiceHitItem. It keeps the model in
 * mVoiceHitItem, which getVoiceHitItem returns, and refreshes the two text views. The remaining
 * views are exposed as fields for the adapter to set.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;

/**
 * Binding for voice_hit_item: a voice-hit card. VoiceHitsAdapter loads the picture, sets the
 * result and the PRO badge; the card shows the song and performer of voiceHitItem.
 */
public abstract class VoiceHitItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCourseFromScratch;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final TextView tvResult;

  /**
   * Null until setVoiceHitItem is first called; afterwards it is the last value passed.
   */
  @Bindable
  protected VoiceHitsModel mVoiceHitItem;

  /**
   * The description and performer text views are not parameters; the concrete binding holds them
   * privately.
   */
  protected VoiceHitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView ivCourseFromScratch, ImageView ivPro, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivCourseFromScratch = ivCourseFromScratch;
    this.ivPro = ivPro;
    this.tvResult = tvResult;
  }

  /**
   * Implementations store the model and schedule a rebind so the card's texts follow it.
   */
  public abstract void setVoiceHitItem(@Nullable VoiceHitsModel voiceHitItem);

  @Nullable
  public VoiceHitsModel getVoiceHitItem() {
    return mVoiceHitItem;
  }

  @NonNull
  public static VoiceHitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the card its layout params; attachToRoot decides whether the card is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceHitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceHitItemBinding>inflateInternal(inflater, R.layout.voice_hit_item, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceHitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the card itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceHitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VoiceHitItemBinding>inflateInternal(inflater, R.layout.voice_hit_item, null, false, component);
  }

  @NonNull
  public static VoiceHitItemBinding bind(@NonNull View view) {
    // view must be the root of an inflated voice_hit_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceHitItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding created for this layout id being a VoiceHitItemBinding.
    return (VoiceHitItemBinding)bind(component, view, R.layout.voice_hit_item);
  }
}

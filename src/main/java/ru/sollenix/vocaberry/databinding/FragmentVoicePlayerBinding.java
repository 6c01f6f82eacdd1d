/*
 * Exposes the voice player screen's views as final fields and offers the static inflate and bind
 * entry points for R.layout.fragment_voice_player. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the layout id. The constructor assigns each view
 * once, so callers such as the fragment read these fields rather than looking views up by id. No
 * @Bindable field exists, so the screen's contents are set directly on these views.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Binding for fragment_voice_player. It declares no variables; FragmentVoicePlayerBindingImpl
 * maps the views by id.
 */
public abstract class FragmentVoicePlayerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSing;

  @NonNull
  public final LinearLayout btnTonality;

  @NonNull
  public final LinearLayout navigationBack;

  @NonNull
  public final ConstraintLayout toolbarVoice;

  @NonNull
  public final TextView toolbarVoiceTitle;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvYourScore;

  @NonNull
  public final FrameLayout youtubePlayerContainer;

  /**
   * The view parameters arrive in alphabetical order of their ids; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentVoicePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSing, LinearLayout btnTonality, LinearLayout navigationBack,
      ConstraintLayout toolbarVoice, TextView toolbarVoiceTitle, TextView tvScoreValue,
      TextView tvYourScore, FrameLayout youtubePlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSing = btnSing;
    this.btnTonality = btnTonality;
    this.navigationBack = navigationBack;
    this.toolbarVoice = toolbarVoice;
    this.toolbarVoiceTitle = toolbarVoiceTitle;
    this.tvScoreValue = tvScoreValue;
    this.tvYourScore = tvYourScore;
    this.youtubePlayerContainer = youtubePlayerContainer;
  }

  @NonNull
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root; otherwise root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_voice_player and returns the binding built for
    // it.
    return ViewDataBinding.<FragmentVoicePlayerBinding>inflateInternal(inflater, R.layout.fragment_voice_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoicePlayerBinding>inflateInternal(inflater, R.layout.fragment_voice_player, null, false, component);
  }

  @NonNull
  public static FragmentVoicePlayerBinding bind(@NonNull View view) {
    // view must already be the root of a fragment_voice_player layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoicePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for this layout id is a FragmentVoicePlayerBinding.
    return (FragmentVoicePlayerBinding)bind(component, view, R.layout.fragment_voice_player);
  }
}

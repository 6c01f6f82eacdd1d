/*
 * Data binding base type for activity_voice_player: it exposes typed final references to nine
 * views and static factories, and declares no bindable variables. The inflate overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * call inflateInternal with the layout id. bind goes through ViewDataBinding's layout-keyed lookup
 * and casts the result to this type.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.vocaberry.R;

public abstract class ActivityVoicePlayerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSing;

  @NonNull
  public final LinearLayout btnTonality;

  @NonNull
  public final LinearLayout fullScreen;

  @NonNull
  public final LinearLayout navigationBack;

  @NonNull
  public final ConstraintLayout tollBarVoice;

  @NonNull
  public final TextView toolBarVoiceTitle;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvYourScore;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Each view arrives already found by the subclass, so this parameter order must match the
   * subclass's bindings-array casts.
   */
  protected ActivityVoicePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSing, LinearLayout btnTonality, LinearLayout fullScreen, LinearLayout navigationBack,
      ConstraintLayout tollBarVoice, TextView toolBarVoiceTitle, TextView tvScoreValue,
      TextView tvYourScore, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSing = btnSing;
    this.btnTonality = btnTonality;
    this.fullScreen = fullScreen;
    this.navigationBack = navigationBack;
    this.tollBarVoice = tollBarVoice;
    this.toolBarVoiceTitle = toolBarVoiceTitle;
    this.tvScoreValue = tvScoreValue;
    this.tvYourScore = tvYourScore;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which is null when none is
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new hierarchy is added to root.
    return ViewDataBinding.<ActivityVoicePlayerBinding>inflateInternal(inflater, R.layout.activity_voice_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false produces a detached hierarchy, as LayoutInflater does.
    return ViewDataBinding.<ActivityVoicePlayerBinding>inflateInternal(inflater, R.layout.activity_voice_player, null, false, component);
  }

  public static ActivityVoicePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoicePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_voice_player, since the lookup is keyed by that layout id
    // and the result is cast to this type.
    return (ActivityVoicePlayerBinding)bind(component, view, R.layout.activity_voice_player);
  }
}

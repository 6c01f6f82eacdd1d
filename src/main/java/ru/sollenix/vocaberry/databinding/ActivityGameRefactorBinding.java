/*
 * Holds typed references to the views of the activity_game_refactor layout and a nullable
 * GameViewModel variable. The views include a GameView, a KaraokeWordsTextView, an
 * IndicatorSeekBar and several buttons and containers. Each static inflate and bind overload ends
 * in a ViewDataBinding helper called with R.layout.activity_game_refactor, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass supplies the
 * views through the protected constructor and implements setViewModel, while getViewModel reads
 * mViewModel back. The factory pattern matches ActivityGameBinding, but the fields use plain
 * framework widgets such as ImageButton and TextView.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.KaraokeWordsTextView;
import ru.sollenix.vocaberry.view.game.GameView;
import ru.sollenix.vocaberry.view.game.GameViewModel;

public abstract class ActivityGameRefactorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnSongTextMode;

  @NonNull
  public final ImageButton btnSoundSettingsDialog;

  @NonNull
  public final ImageButton btnStart;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final FrameLayout equalizer;

  @NonNull
  public final LinearLayout equalizerLayout;

  @NonNull
  public final LinearLayout gameContent;

  @NonNull
  public final ConstraintLayout gameToolbar;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final ImageView icPercent;

  @NonNull
  public final KaraokeWordsTextView karaokeText;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final IndicatorSeekBar midiProgress;

  @NonNull
  public final RelativeLayout percentLayout;

  @NonNull
  public final FrameLayout repeatDialogView;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView txtPercent;

  @NonNull
  public final TextView wholeTime;

  @Bindable
  protected GameViewModel mViewModel;

  /**
   * The views are stored exactly as passed, so argument order matters. There are four ImageButton
   * and four TextView parameters, and swapping two of the same type would still compile but wire
   * the wrong view to a field.
   */
  protected ActivityGameRefactorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomBar, ImageButton btnBack,
      ImageView btnSongTextMode, ImageButton btnSoundSettingsDialog, ImageButton btnStart,
      ImageButton btnStop, TextView currentTime, FrameLayout equalizer,
      LinearLayout equalizerLayout, LinearLayout gameContent, ConstraintLayout gameToolbar,
      GameView gameView, ImageView icPercent, KaraokeWordsTextView karaokeText, TextView lessonName,
      IndicatorSeekBar midiProgress, RelativeLayout percentLayout, FrameLayout repeatDialogView,
      ConstraintLayout rootConstraint, LinearLayout settingsLayout, FrameLayout titleLayout,
      TextView txtPercent, TextView wholeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnSongTextMode = btnSongTextMode;
    this.btnSoundSettingsDialog = btnSoundSettingsDialog;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.currentTime = currentTime;
    this.equalizer = equalizer;
    this.equalizerLayout = equalizerLayout;
    this.gameContent = gameContent;
    this.gameToolbar = gameToolbar;
    this.gameView = gameView;
    this.icPercent = icPercent;
    this.karaokeText = karaokeText;
    this.lessonName = lessonName;
    this.midiProgress = midiProgress;
    this.percentLayout = percentLayout;
    this.repeatDialogView = repeatDialogView;
    this.rootConstraint = rootConstraint;
    this.settingsLayout = settingsLayout;
    this.titleLayout = titleLayout;
    this.txtPercent = txtPercent;
    this.wholeTime = wholeTime;
  }

  /**
   * Declared here so that code holding this base type can set the view model without knowing the
   * concrete class; the annotation permits null.
   */
  public abstract void setViewModel(@Nullable GameViewModel viewModel);

  @Nullable
  public GameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; when attachToRoot is true the inflated views are added to root.
   */
  @NonNull
  public static ActivityGameRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameRefactorBinding>inflateInternal(inflater, R.layout.activity_game_refactor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which leaves placement of the returned root
   * view to the caller.
   */
  @NonNull
  public static ActivityGameRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameRefactorBinding>inflateInternal(inflater, R.layout.activity_game_refactor, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from activity_game_refactor; the cast in the two-argument
   * overload depends on the layout id selecting this binding type.
   */
  public static ActivityGameRefactorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameRefactorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameRefactorBinding)bind(component, view, R.layout.activity_game_refactor);
  }
}

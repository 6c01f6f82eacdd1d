/*
 * Holds typed references to the views of the activity_game layout and a nullable GameViewModel
 * variable, and offers static factories that either inflate that layout or wrap a view that is
 * already inflated. Every inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.activity_game, and that layout id picks the concrete subclass. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). A subclass fills the view fields
 * through the protected constructor and implements setViewModel, while getViewModel only reads
 * mViewModel back.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.game.GameView;
import ru.sollenix.vocaberry.view.game.GameViewModel;

public abstract class ActivityGameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageView btnSoundSettingsDialog;

  @NonNull
  public final AppCompatImageButton btnStart;

  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final RelativeLayout darkBackground;

  @NonNull
  public final AppCompatTextView fps;

  @NonNull
  public final ConstraintLayout gameToolbar;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final AppCompatImageView ivRewindPro;

  @NonNull
  public final AppCompatTextView lessonName;

  @NonNull
  public final IndicatorSeekBar midiProgress;

  @NonNull
  public final AppCompatImageView note;

  @NonNull
  public final AppCompatTextView notePercent;

  @NonNull
  public final AppCompatImageButton restartButton;

  @NonNull
  public final AppCompatImageView rhythm;

  @NonNull
  public final AppCompatTextView rhythmPercent;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final AppCompatTextView timeDelimiter;

  @NonNull
  public final AppCompatTextView wholeTime;

  @Bindable
  protected GameViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated hierarchy and are stored as they are.
   * _localFieldCount tells the base class how many observable slots the subclass will register for
   * change listening.
   */
  protected ActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBar, AppCompatImageButton btnBack,
      AppCompatImageView btnSoundSettingsDialog, AppCompatImageButton btnStart,
      AppCompatTextView currentTime, RelativeLayout darkBackground, AppCompatTextView fps,
      ConstraintLayout gameToolbar, GameView gameView, AppCompatImageView ivRewindPro,
      AppCompatTextView lessonName, IndicatorSeekBar midiProgress, AppCompatImageView note,
      AppCompatTextView notePercent, AppCompatImageButton restartButton, AppCompatImageView rhythm,
      AppCompatTextView rhythmPercent, ConstraintLayout rootConstraint,
      AppCompatTextView timeDelimiter, AppCompatTextView wholeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnSoundSettingsDialog = btnSoundSettingsDialog;
    this.btnStart = btnStart;
    this.currentTime = currentTime;
    this.darkBackground = darkBackground;
    this.fps = fps;
    this.gameToolbar = gameToolbar;
    this.gameView = gameView;
    this.ivRewindPro = ivRewindPro;
    this.lessonName = lessonName;
    this.midiProgress = midiProgress;
    this.note = note;
    this.notePercent = notePercent;
    this.restartButton = restartButton;
    this.rhythm = rhythm;
    this.rhythmPercent = rhythmPercent;
    this.rootConstraint = rootConstraint;
    this.timeDelimiter = timeDelimiter;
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
   * Delegates with the default component; when attachToRoot is true the inflated hierarchy is
   * added to root.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned root
   * view itself.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from activity_game, using the default component; the cast
   * in the two-argument overload depends on the layout id selecting this binding type.
   */
  public static ActivityGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameBinding)bind(component, view, R.layout.activity_game);
  }
}

/*
 * Holds typed references to the views of the activity_game_alt layout and to the GameViewModel
 * they display. The static inflate and bind methods create instances through the data binding
 * library, which returns the concrete subclass. That subclass fills these fields and implements
 * setViewModel, so that setting a model refreshes the bound texts.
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

/**
 * Every view field is final and assigned once in the constructor, so references stay valid for the
 * life of the binding.
 */
public abstract class ActivityGameAltBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnStart;

  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final RelativeLayout darkBackground;

  @NonNull
  public final ConstraintLayout gameToolbar;

  @NonNull
  public final GameView gameView;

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
  public final AppCompatTextView timeDelimiter;

  @NonNull
  public final AppCompatTextView wholeTime;

  /**
   * Written only by the subclass's setViewModel. It stays null until a model is set, so
   * getViewModel can return null.
   */
  @Bindable
  protected GameViewModel mViewModel;

  /**
   * Views arrive in the parameter order and are stored unchanged. _localFieldCount is how many
   * observable fields the subclass may register; the concrete class passes 3.
   */
  protected ActivityGameAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBar, AppCompatImageButton btnBack, AppCompatImageButton btnStart,
      AppCompatTextView currentTime, RelativeLayout darkBackground,
      ConstraintLayout gameToolbar, GameView gameView, AppCompatTextView lessonName,
      IndicatorSeekBar midiProgress, AppCompatImageView note, AppCompatTextView notePercent,
      AppCompatImageButton restartButton, AppCompatImageView rhythm,
      AppCompatTextView rhythmPercent, AppCompatTextView timeDelimiter,
      AppCompatTextView wholeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.currentTime = currentTime;
    this.darkBackground = darkBackground;
    this.gameToolbar = gameToolbar;
    this.gameView = gameView;
    this.lessonName = lessonName;
    this.midiProgress = midiProgress;
    this.note = note;
    this.notePercent = notePercent;
    this.restartButton = restartButton;
    this.rhythm = rhythm;
    this.rhythmPercent = rhythmPercent;
    this.timeDelimiter = timeDelimiter;
    this.wholeTime = wholeTime;
  }

  public abstract void setViewModel(@Nullable GameViewModel viewModel);

  @Nullable
  public GameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. root and attachToRoot behave as they do for
   * LayoutInflater.
   */
  @NonNull
  public static ActivityGameAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_game_alt through the library and casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityGameAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGameAltBinding)ViewDataBinding.<ActivityGameAltBinding>inflateInternal(inflater, R.layout.activity_game_alt, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the views are not attached anywhere.
   */
  @NonNull
  public static ActivityGameAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGameAltBinding)ViewDataBinding.<ActivityGameAltBinding>inflateInternal(inflater, R.layout.activity_game_alt, null, false, component);
  }

  /**
   * For a view hierarchy already inflated from this layout. The library checks the view against
   * the layout id.
   */
  public static ActivityGameAltBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameAltBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameAltBinding)bind(component, view, R.layout.activity_game_alt);
  }
}

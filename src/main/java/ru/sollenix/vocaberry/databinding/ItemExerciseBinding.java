/*
 * Declares the typed view handles and the bindable fragment and exercise for the exercise row
 * layout, and leaves setFragment and setExercise to a subclass that records dirty bits and applies
 * them. The static inflate and bind methods create the binding from a LayoutInflater or from an
 * existing view. They use DataBindingUtil's default component unless one is passed. The getters
 * return whatever value was last stored.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.ui.DotsView;
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar;

public abstract class ItemExerciseBinding extends ViewDataBinding {
  /**
   * All nine view fields are final and are assigned once in the constructor from the views the
   * subclass found in the layout.
   */
  @NonNull
  public final DotsView dotsViewBottom;

  @NonNull
  public final DotsView dotsViewTop;

  @NonNull
  public final ConstraintLayout exerciseContainer;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final AppCompatImageView ivYoutubeIcon;

  @NonNull
  public final PercentageProgressBar percentageProgressBar;

  @NonNull
  public final AppCompatTextView tvExerciseDescription;

  @NonNull
  public final AppCompatTextView tvExerciseDurationOrProgress;

  @NonNull
  public final AppCompatTextView tvExerciseName;

  @Bindable
  protected AdditionalExerciseFragment mFragment;

  @Bindable
  protected ExerciseModel mExercise;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * are stored unchanged.
   */
  protected ItemExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DotsView dotsViewBottom, DotsView dotsViewTop, ConstraintLayout exerciseContainer,
      TextView itemStatus, AppCompatImageView ivYoutubeIcon,
      PercentageProgressBar percentageProgressBar, AppCompatTextView tvExerciseDescription,
      AppCompatTextView tvExerciseDurationOrProgress, AppCompatTextView tvExerciseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotsViewBottom = dotsViewBottom;
    this.dotsViewTop = dotsViewTop;
    this.exerciseContainer = exerciseContainer;
    this.itemStatus = itemStatus;
    this.ivYoutubeIcon = ivYoutubeIcon;
    this.percentageProgressBar = percentageProgressBar;
    this.tvExerciseDescription = tvExerciseDescription;
    this.tvExerciseDurationOrProgress = tvExerciseDurationOrProgress;
    this.tvExerciseName = tvExerciseName;
  }

  public abstract void setFragment(@Nullable AdditionalExerciseFragment Fragment);

  @Nullable
  public AdditionalExerciseFragment getFragment() {
    return mFragment;
  }

  public abstract void setExercise(@Nullable ExerciseModel Exercise);

  @Nullable
  public ExerciseModel getExercise() {
    return mExercise;
  }

  /**
   * Inflates R.layout.item_exercise; with attachToRoot true the new views are added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseBinding>inflateInternal(inflater, R.layout.item_exercise, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has no parent until the caller adds it somewhere.
   */
  @NonNull
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseBinding>inflateInternal(inflater, R.layout.item_exercise, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_exercise, casting the result of ViewDataBinding.bind
   * for that layout id.
   */
  @NonNull
  public static ItemExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExerciseBinding)bind(component, view, R.layout.item_exercise);
  }
}

/*
 * Ties the exercise row holder's eight view fields to views in its inflated layout and releases
 * them later. The constructor resolves each field by id and expected class from the source view.
 * unbind clears the same eight fields in the same order, so the two lists must always name the
 * same fields.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.ui.DotsView;
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar;

public class ExercisesAdapter$ExerciseViewHolder_ViewBinding implements Unbinder {
  private ExercisesAdapter.ExerciseViewHolder target;

  @UiThread
  public ExercisesAdapter$ExerciseViewHolder_ViewBinding(ExercisesAdapter.ExerciseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is missing from the layout or
    // the view has another class.
    target.tvExerciseName = Utils.findRequiredViewAsType(source, R.id.tvExerciseName, "field 'tvExerciseName'", AppCompatTextView.class);
    target.tvExerciseDurationOrProgress = Utils.findRequiredViewAsType(source, R.id.tvExerciseDurationOrProgress, "field 'tvExerciseDurationOrProgress'", AppCompatTextView.class);
    target.tvExerciseDescription = Utils.findRequiredViewAsType(source, R.id.tvExerciseDescription, "field 'tvExerciseDescription'", AppCompatTextView.class);
    target.exerciseContainer = Utils.findRequiredViewAsType(source, R.id.exerciseContainer, "field 'exerciseContainer'", ConstraintLayout.class);
    target.ivYoutubeIcon = Utils.findRequiredViewAsType(source, R.id.ivYoutubeIcon, "field 'ivYoutubeIcon'", AppCompatImageView.class);
    target.dotsViewTop = Utils.findRequiredViewAsType(source, R.id.dotsViewTop, "field 'dotsViewTop'", DotsView.class);
    target.percentageProgressBar = Utils.findRequiredViewAsType(source, R.id.percentageProgressBar, "field 'percentageProgressBar'", PercentageProgressBar.class);
    target.dotsViewBottom = Utils.findRequiredViewAsType(source, R.id.dotsViewBottom, "field 'dotsViewBottom'", DotsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so its views can still be
    // nulled after the binding lets go of it.
    ExercisesAdapter.ExerciseViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these writes the holder no longer references any view of the row.
    target.tvExerciseName = null;
    target.tvExerciseDurationOrProgress = null;
    target.tvExerciseDescription = null;
    target.exerciseContainer = null;
    target.ivYoutubeIcon = null;
    target.dotsViewTop = null;
    target.percentageProgressBar = null;
    target.dotsViewBottom = null;
  }
}

/*
 * Connects the lesson row holder's six view fields to views in an inflated row layout and clears
 * them again. The constructor looks up each field by id and expected type in the source view, and
 * unbind nulls the same six fields. ButterKnife.bind in the holder's constructor creates this
 * binding, so the layout passed in must contain every id listed here.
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

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar;

public class EducationLessonsAdapter$EducationLessonAdapterViewHolder_ViewBinding implements Unbinder {
  private EducationLessonsAdapter.EducationLessonAdapterViewHolder target;

  @UiThread
  public EducationLessonsAdapter$EducationLessonAdapterViewHolder_ViewBinding(
      EducationLessonsAdapter.EducationLessonAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another class, so a layout mismatch shows up when the row is created.
    target.ivPerformerPhoto = Utils.findRequiredViewAsType(source, R.id.ivPerformerPhoto, "field 'ivPerformerPhoto'", CircleImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", AppCompatTextView.class);
    target.tvPerformerName = Utils.findRequiredViewAsType(source, R.id.tvPerformerName, "field 'tvPerformerName'", AppCompatTextView.class);
    target.percentageProgressBar = Utils.findRequiredViewAsType(source, R.id.percentageProgressBar, "field 'percentageProgressBar'", PercentageProgressBar.class);
    target.lessonItemContainer = Utils.findRequiredViewAsType(source, R.id.lessonItemContainer, "field 'lessonItemContainer'", ConstraintLayout.class);
    target.buttonPro = Utils.findRequiredViewAsType(source, R.id.buttonPro, "field 'buttonPro'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local before the field is cleared, so the views can still be released
    // after the binding drops the holder.
    EducationLessonsAdapter.EducationLessonAdapterViewHolder target = this.target;
    // unbind works once; a second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views after unbind.
    target.ivPerformerPhoto = null;
    target.tvLessonName = null;
    target.tvPerformerName = null;
    target.percentageProgressBar = null;
    target.lessonItemContainer = null;
    target.buttonPro = null;
  }
}

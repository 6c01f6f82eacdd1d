/*
 * Connects the two view fields of LessonsDifficultiesAdapter.LessonDifficultyViewHolder to views
 * in its row layout, and later clears them. The constructor looks up each id in the source view
 * and assigns the typed result to the holder's package-private field. unbind nulls both fields and
 * may run only once.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class LessonsDifficultiesAdapter$LessonDifficultyViewHolder_ViewBinding implements Unbinder {
  private LessonsDifficultiesAdapter.LessonDifficultyViewHolder target;

  public LessonsDifficultiesAdapter$LessonDifficultyViewHolder_ViewBinding(LessonsDifficultiesAdapter.LessonDifficultyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error Butter Knife raises when the id is missing or
    // belongs to another view type.
    target.tvLessonDifficulty = Utils.findRequiredViewAsType(source, R.id.tvLessonDifficulty, "field 'tvLessonDifficulty'", AppCompatTextView.class);
    target.lessonDifficultyContainer = Utils.findRequiredViewAsType(source, R.id.lessonDifficultyContainer, "field 'lessonDifficultyContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LessonsDifficultiesAdapter.LessonDifficultyViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLessonDifficulty = null;
    target.lessonDifficultyContainer = null;
  }
}

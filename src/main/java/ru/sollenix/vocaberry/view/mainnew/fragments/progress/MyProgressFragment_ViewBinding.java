/*
 * Binding happens in the constructor, and unbind reverses it once. unbind clears every view field
 * and removes the card's click listener; a second call throws. The card view is also kept in its
 * own field so its listener can be removed after the target field is cleared.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.progress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

/**
 * Looks up the progress screen's views and wires the last-lesson card to onViewClicked.
 */
public class MyProgressFragment_ViewBinding implements Unbinder {
  private MyProgressFragment target;

  /**
   * Lets unbind reach the card after target.cardLastLesson has been set to null.
   */
  private View viewCardLastLesson;

  public MyProgressFragment_ViewBinding(final MyProgressFragment target, View source) {
    this.target = target;

    View view;
    target.completedExercises = Utils.findRequiredViewAsType(source, R.id.finishedExercises, "field 'completedExercises'", TextView.class);
    target.statisticsView = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statisticsView'", LinearLayout.class);
    target.emptyStatisticsView = Utils.findRequiredViewAsType(source, R.id.empty_statistics, "field 'emptyStatisticsView'", ConstraintLayout.class);
    // Uses a plain lookup and then castView because the same view backs both the field and the
    // click binding. The message names both for the error text.
    view = Utils.findRequiredView(source, R.id.card_last_lesson, "field 'cardLastLesson' and method 'onViewClicked'");
    target.cardLastLesson = Utils.castView(view, R.id.card_last_lesson, "field 'cardLastLesson'", CardView.class);
    viewCardLastLesson = view;
    // The debouncing listener ignores clicks until the current one has been handled, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLastLessonName = Utils.findRequiredViewAsType(source, R.id.tv_last_lesson_name, "field 'tvLastLessonName'", TextView.class);
    target.noteCount = Utils.findRequiredViewAsType(source, R.id.noteCount, "field 'noteCount'", TextView.class);
    target.tvSingDuration = Utils.findRequiredViewAsType(source, R.id.tvSingDuration, "field 'tvSingDuration'", TextView.class);
    target.tvAveragePercent = Utils.findRequiredViewAsType(source, R.id.tvAveragePercent, "field 'tvAveragePercent'", TextView.class);
    // The tvSinceLastLesson field is filled from the tvDate id, so field and id names differ here.
    target.tvSinceLastLesson = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvSinceLastLesson'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProgressFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completedExercises = null;
    target.statisticsView = null;
    target.emptyStatisticsView = null;
    target.cardLastLesson = null;
    target.tvLastLessonName = null;
    target.noteCount = null;
    target.tvSingDuration = null;
    target.tvAveragePercent = null;
    target.tvSinceLastLesson = null;

    // The anonymous listener holds target, so removing it stops the view from keeping the fragment
    // reachable.
    viewCardLastLesson.setOnClickListener(null);
    viewCardLastLesson = null;
  }
}

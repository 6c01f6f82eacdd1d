/*
 * Binds the exercise fragment's views with Butter Knife. The constructor looks up each required
 * view in the given root, casts it into the matching target field, and attaches debounced click
 * listeners that forward to the fragment's onBtnBackClicked with the clicked view. The binding
 * keeps the target and the four clickable views so that unbind can later null the fragment's
 * fields and detach those listeners. unbind can succeed only once.
 */
package ru.sollenix.vocaberry.view.mainnew.exercise_from_zero;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.sollenix.vocaberry.R;

public final class ExerciseFromZeroFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already cleared.
   */
  private ExerciseFromZeroFragment target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131361858;

  private View view2131361866;

  private View view2131361886;

  private View view2131362297;

  public ExerciseFromZeroFragment_ViewBinding(final ExerciseFromZeroFragment target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, Butter Knife throws, and the quoted text names
    // the field in the error message.
    target.tvExerciseName = Utils.findRequiredViewAsType(source, R.id.tvExerciseName, "field 'tvExerciseName'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    target.tvDayName = Utils.findRequiredViewAsType(source, R.id.tvDayName, "field 'tvDayName'", AppCompatTextView.class);
    target.rvExercisesFromZero = Utils.findRequiredViewAsType(source, R.id.rvExercises, "field 'rvExercisesFromZero'", RecyclerView.class);
    // This view both fills a field and gets a listener, so it is looked up once and then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.btnStartNextExercise, "field 'btnStartNextExercise' and method 'onBtnBackClicked'");
    target.btnStartNextExercise = Utils.castView(view, R.id.btnStartNextExercise, "field 'btnStartNextExercise'", FloatingActionButton.class);
    view2131361858 = view;
    // Debouncing drops a click that comes right after another one, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked(p0);
      }
    });
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_lesson_container, "field 'toolbarContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLessonSettings, "field 'btnLessonSettings' and method 'onBtnBackClicked'");
    target.btnLessonSettings = Utils.castView(view, R.id.btnLessonSettings, "field 'btnLessonSettings'", LinearLayout.class);
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked(p0);
      }
    });
    // These views are only click targets, so no fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDictionary, "method 'onBtnBackClicked'");
    view2131362297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseFromZeroFragment target = this.target;
    // A second unbind call fails here rather than working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExerciseName = null;
    target.tvDescription = null;
    target.tvDayName = null;
    target.rvExercisesFromZero = null;
    target.btnStartNextExercise = null;
    target.toolbarContainer = null;
    target.btnLessonSettings = null;

    // Detaching each listener drops its reference to the fragment, so the views no longer hold the
    // fragment.
    view2131361858.setOnClickListener(null);
    view2131361858 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131362297.setOnClickListener(null);
    view2131362297 = null;
  }
}

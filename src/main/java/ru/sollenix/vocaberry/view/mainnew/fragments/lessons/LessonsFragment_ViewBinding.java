/*
 * Binds the toolbar and both RecyclerViews from the inflated layout into the fragment's fields and
 * routes btnBack clicks to onBtnBackClicked. unbind reverses this exactly once.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class LessonsFragment_ViewBinding implements Unbinder {
  private LessonsFragment target;

  /**
   * Holds the back button so unbind can remove its listener later.
   */
  private View view7f0a00a0;

  @UiThread
  public LessonsFragment_ViewBinding(final LessonsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if an id is missing or has another type, rather than
    // leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvLessons = Utils.findRequiredViewAsType(source, R.id.rvLessons, "field 'rvLessons'", RecyclerView.class);
    target.rvLessonsDifficulties = Utils.findRequiredViewAsType(source, R.id.rvLessonsDifficulties, "field 'rvLessonsDifficulties'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    view7f0a00a0 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so one fast double tap does not exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LessonsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvLessons = null;
    target.rvLessonsDifficulties = null;

    // Clearing the listener drops its captured reference to the fragment.
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
  }
}

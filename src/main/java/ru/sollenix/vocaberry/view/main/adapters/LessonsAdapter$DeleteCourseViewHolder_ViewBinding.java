/*
 * Uses ButterKnife to link DeleteCourseViewHolder's button field to the btnDeleteCourse view in a
 * card, and clears that link on unbind.
 */
package ru.sollenix.vocaberry.view.main.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class LessonsAdapter$DeleteCourseViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.DeleteCourseViewHolder target;

  @UiThread
  public LessonsAdapter$DeleteCourseViewHolder_ViewBinding(
      LessonsAdapter.DeleteCourseViewHolder target, View source) {
    this.target = target;

    target.btnDeleteCourse = Utils.findRequiredViewAsType(source, R.id.btnDeleteCourse, "field 'btnDeleteCourse'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LessonsAdapter.DeleteCourseViewHolder target = this.target;
    // Because target is cleared on the first call, calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDeleteCourse = null;
  }
}

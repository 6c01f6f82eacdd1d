/*
 * Uses ButterKnife to link AddLessonsViewHolder's button field to the btnAddLessons view in a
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

public class LessonsAdapter$AddLessonsViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.AddLessonsViewHolder target;

  @UiThread
  public LessonsAdapter$AddLessonsViewHolder_ViewBinding(LessonsAdapter.AddLessonsViewHolder target,
      View source) {
    this.target = target;

    target.btnAddLessons = Utils.findRequiredViewAsType(source, R.id.btnAddLessons, "field 'btnAddLessons'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LessonsAdapter.AddLessonsViewHolder target = this.target;
    // Because target is cleared on the first call, calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddLessons = null;
  }
}

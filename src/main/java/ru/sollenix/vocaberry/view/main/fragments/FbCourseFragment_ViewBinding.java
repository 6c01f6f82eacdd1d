/*
 * ButterKnife binding that assigns FbCourseFragment's lessonsRecycler from the inflated view,
 * failing at once if the ID is missing. unbind nulls the field again and may run only once.
 */
package ru.sollenix.vocaberry.view.main.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class FbCourseFragment_ViewBinding implements Unbinder {
  private FbCourseFragment target;

  @UiThread
  public FbCourseFragment_ViewBinding(FbCourseFragment target, View source) {
    this.target = target;

    target.lessonsRecycler = Utils.findRequiredViewAsType(source, R.id.lessonsRecycler, "field 'lessonsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FbCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaving the field null lets setupRecyclerView detect that no view is bound.
    target.lessonsRecycler = null;
  }
}

/*
 * Fills the fragment's recyclerView field from the given root view, and clears it again on unbind.
 * The binding can be undone only once.
 */
package ru.sollenix.vocaberry.view.main.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class LessonPageFragment_ViewBinding implements Unbinder {
  private LessonPageFragment target;

  @UiThread
  public LessonPageFragment_ViewBinding(LessonPageFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if recycler_view is missing from the root or is not
    // a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonPageFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

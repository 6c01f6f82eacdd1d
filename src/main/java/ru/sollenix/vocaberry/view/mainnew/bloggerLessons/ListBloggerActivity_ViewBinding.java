/*
 * Fills the activity's list, back-button and progress-bar fields from views found by id, and nulls
 * them on unbind. The one-argument constructor searches the window's decor view. That means the
 * content view must already be set, or the required lookups fail.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class ListBloggerActivity_ViewBinding implements Unbinder {
  private ListBloggerActivity target;

  @UiThread
  public ListBloggerActivity_ViewBinding(ListBloggerActivity target) {
    // The decor view is the window root, so ids anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListBloggerActivity_ViewBinding(ListBloggerActivity target, View source) {
    this.target = target;

    target.rclBloggerLessons = Utils.findRequiredViewAsType(source, R.id.rcl_blogger_lessons, "field 'rclBloggerLessons'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListBloggerActivity target = this.target;
    // Unbinding twice throws. The target is dropped before the fields are cleared, so this object
    // stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclBloggerLessons = null;
    target.btnBack = null;
    target.progressBar = null;
  }
}

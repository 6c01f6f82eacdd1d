/*
 * Connects BloggerLessonActivity's @BindView fields and @OnClick methods to the views of its
 * layout. The constructor looks up each required view by id under the source view, casts it to the
 * field's type and stores it on the activity. For the site link, next button, back button and
 * settings button it also installs a click listener that calls the matching activity method.
 * unbind reverses this by clearing the activity's fields and detaching those listeners, and it may
 * run only once per binding.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.R;

public class BloggerLessonActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private BloggerLessonActivity target;

  /**
   * These four fields keep the views that received click listeners, so unbind can still detach
   * them after it has nulled the activity's own fields.
   */
  private View view7f0a009e;

  private View view7f0a00d3;

  private View view7f0a00af;

  private View view7f0a00c4;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView, when the
   * layout views exist.
   */
  @UiThread
  public BloggerLessonActivity_ViewBinding(BloggerLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloggerLessonActivity_ViewBinding(final BloggerLessonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted description names the
    // field in that error message.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.bloggerName = Utils.findRequiredViewAsType(source, R.id.blogger_name, "field 'bloggerName'", TextView.class);
    // Clickable views are looked up once and kept uncast, so the same object can be stored for
    // unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.blogger_site, "field 'bloggerSite' and method 'openSite'");
    target.bloggerSite = Utils.castView(view, R.id.blogger_site, "field 'bloggerSite'", TextView.class);
    view7f0a009e = view;
    // A debouncing listener, so a quick double tap on the link leads to one openSite call and not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSite();
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.layoutWithList = Utils.findRequiredViewAsType(source, R.id.layout_with_list, "field 'layoutWithList'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnStartNextExercise, "field 'btnStartNextExercise' and method 'onNextClick'");
    target.btnStartNextExercise = Utils.castView(view, R.id.btnStartNextExercise, "field 'btnStartNextExercise'", FloatingActionButton.class);
    view7f0a00d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.rvExercises = Utils.findRequiredViewAsType(source, R.id.rvExercises, "field 'rvExercises'", RecyclerView.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_lesson_container, "field 'toolbarContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLessonSettings, "field 'btnLessonSettings' and method 'showTonalityDialog'");
    target.btnLessonSettings = Utils.castView(view, R.id.btnLessonSettings, "field 'btnLessonSettings'", ImageButton.class);
    view7f0a00c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTonalityDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BloggerLessonActivity target = this.target;
    // A second call fails fast instead of dereferencing the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from keeping references to views after
    // unbinding.
    target.toolBarTitle = null;
    target.appBarLayout = null;
    target.bloggerName = null;
    target.bloggerSite = null;
    target.avatar = null;
    target.layoutWithList = null;
    target.progressBar = null;
    target.btnStartNextExercise = null;
    target.btnBack = null;
    target.rvExercises = null;
    target.toolbarContainer = null;
    target.btnLessonSettings = null;

    // Listeners are removed through the kept view references, because the activity's matching
    // fields were already nulled above.
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a00c4.setOnClickListener(null);
    view7f0a00c4 = null;
  }
}

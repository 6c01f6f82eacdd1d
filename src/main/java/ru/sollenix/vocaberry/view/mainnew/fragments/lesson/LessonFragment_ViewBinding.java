/*
 * Connects LessonFragment's view fields and its click handler to the inflated layout. The
 * constructor finds each required view by id and assigns it to the fragment. It also attaches
 * debouncing click listeners to four buttons, all of which call onViewClicked, and keeps its own
 * references to those buttons. unbind uses those references to remove the listeners, clears the
 * fragment's view fields, and may run only once.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.ui.LessonDifficultyView;

public class LessonFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LessonFragment target;

  /**
   * Button references are kept apart from the fragment fields because only btnYoutube has a field
   * of its own, yet unbind needs all four buttons to remove their listeners.
   */
  private View viewYoutube;

  private View viewBack;

  private View viewLessonSettings;

  private View viewStartNextExercise;

  public LessonFragment_ViewBinding(final LessonFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the view
    // has another type, so a mismatched layout fails here when the fragment is bound.
    target.ivArtistPhoto = Utils.findRequiredViewAsType(source, R.id.ivArtistPhoto, "field 'ivArtistPhoto'", CircleImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", AppCompatTextView.class);
    target.tvPerformerName = Utils.findRequiredViewAsType(source, R.id.tvPerformerName, "field 'tvPerformerName'", AppCompatTextView.class);
    target.lessonDifficultyView = Utils.findRequiredViewAsType(source, R.id.lessonDifficultyView, "field 'lessonDifficultyView'", LessonDifficultyView.class);
    target.rvExercises = Utils.findRequiredViewAsType(source, R.id.rvExercises, "field 'rvExercises'", RecyclerView.class);
    // btnYoutube is both a field and a click target, so it is looked up once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btnYoutube, "field 'btnYoutube' and method 'onViewClicked'");
    target.btnYoutube = Utils.castView(view, R.id.btnYoutube, "field 'btnYoutube'", LinearLayout.class);
    viewYoutube = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so fast
    // double taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_lesson_container, "field 'toolbarContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLessonSettings, "method 'onViewClicked'");
    viewLessonSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartNextExercise, "method 'onViewClicked'");
    viewStartNextExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LessonFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArtistPhoto = null;
    target.tvLessonName = null;
    target.tvPerformerName = null;
    target.lessonDifficultyView = null;
    target.rvExercises = null;
    target.btnYoutube = null;
    target.toolbarContainer = null;

    // Removing the listeners stops the views from holding closures that reference the fragment.
    viewYoutube.setOnClickListener(null);
    viewYoutube = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLessonSettings.setOnClickListener(null);
    viewLessonSettings = null;
    viewStartNextExercise.setOnClickListener(null);
    viewStartNextExercise = null;
  }
}

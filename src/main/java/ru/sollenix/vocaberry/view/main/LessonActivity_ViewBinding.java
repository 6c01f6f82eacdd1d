/*
 * Binds the views of the lesson screen to the matching fields of a LessonActivity and later
 * releases them. One constructor fills every field by looking up a layout id under a root view.
 * unbind() clears the link and sets each of the same fields back to null. The set of ids bound
 * here and the set cleared in unbind() must stay in step.
 */
package ru.sollenix.vocaberry.view.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.spinner.TonalitySpinner;

public class LessonActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null once unbind() has run, which is how a second
   * unbind() is detected.
   */
  private LessonActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole content the
   * activity has set; this only finds the views after the layout has been inflated.
   */
  public LessonActivity_ViewBinding(LessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LessonActivity_ViewBinding(LessonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.ivPerformerPhoto = Utils.findRequiredViewAsType(source, R.id.ivPerformerPhoto, "field 'ivPerformerPhoto'", ImageView.class);
    target.examName = Utils.findRequiredViewAsType(source, R.id.examName, "field 'examName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.tvExamDuration = Utils.findRequiredViewAsType(source, R.id.tvExamDuration, "field 'tvExamDuration'", TextView.class);
    target.noteAccuracy = Utils.findRequiredViewAsType(source, R.id.note_accuracy, "field 'noteAccuracy'", TextView.class);
    target.rhythmAccuracy = Utils.findRequiredViewAsType(source, R.id.rhythm_accuracy, "field 'rhythmAccuracy'", TextView.class);
    target.btnExamRepeat = Utils.findRequiredViewAsType(source, R.id.btnExamRepeat, "field 'btnExamRepeat'", Button.class);
    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", FrameLayout.class);
    target.btnToolbarBack = Utils.findRequiredViewAsType(source, R.id.btnToolbarBack, "field 'btnToolbarBack'", LinearLayout.class);
    target.tvLessonToolbarName = Utils.findRequiredViewAsType(source, R.id.tvLessonToolbarName, "field 'tvLessonToolbarName'", TextView.class);
    target.tvLessonToolbarDifficulty = Utils.findRequiredViewAsType(source, R.id.tvLessonToolbarDifficulty, "field 'tvLessonToolbarDifficulty'", TextView.class);
    target.lessonToolbar = Utils.findRequiredViewAsType(source, R.id.lessonToolbar, "field 'lessonToolbar'", Toolbar.class);
    target.btnYoutube = Utils.findRequiredViewAsType(source, R.id.btnYoutube, "field 'btnYoutube'", LinearLayout.class);
    target.youtubeLayout = Utils.findRequiredViewAsType(source, R.id.youtubeLayout, "field 'youtubeLayout'", ExpandableLayout.class);
    target.youtubeViewPager = Utils.findRequiredViewAsType(source, R.id.youtubeViewPager, "field 'youtubeViewPager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.tonalitySpinner = Utils.findRequiredViewAsType(source, R.id.tonalitySpinner, "field 'tonalitySpinner'", TonalitySpinner.class);
  }

  @Override
  public void unbind() {
    LessonActivity target = this.target;
    // A second call fails fast here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that still reads them after
    // unbind() will hit a NullPointerException.
    target.ivPerformerPhoto = null;
    target.examName = null;
    target.description = null;
    target.tvExamDuration = null;
    target.noteAccuracy = null;
    target.rhythmAccuracy = null;
    target.btnExamRepeat = null;
    target.recyclerContainer = null;
    target.btnToolbarBack = null;
    target.tvLessonToolbarName = null;
    target.tvLessonToolbarDifficulty = null;
    target.lessonToolbar = null;
    target.btnYoutube = null;
    target.youtubeLayout = null;
    target.youtubeViewPager = null;
    target.pageIndicatorView = null;
    target.tonalitySpinner = null;
  }
}

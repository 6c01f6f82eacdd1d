/*
 * Uses ButterKnife to link the seven view fields of LessonViewHolder to views in the lesson card,
 * and clears them all on unbind. The constructor runs when the holder is created, so
 * LessonsAdapter can use every field by the time it binds. After unbind, the holder no longer
 * references any of the card's views.
 */
package ru.sollenix.vocaberry.view.main.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.timqi.sectorprogressview.SectorProgressView;

import ru.sollenix.vocaberry.R;

public class LessonsAdapter$LessonViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.LessonViewHolder target;

  @UiThread
  public LessonsAdapter$LessonViewHolder_ViewBinding(LessonsAdapter.LessonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the card layout
    // must contain all seven views with these types.
    target.ivPerformerPhoto = Utils.findRequiredViewAsType(source, R.id.ivPerformerPhoto, "field 'ivPerformerPhoto'", ImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", TextView.class);
    target.tvLessonDifficulty = Utils.findRequiredViewAsType(source, R.id.tvLessonDifficulty, "field 'tvLessonDifficulty'", TextView.class);
    target.spvProgress = Utils.findRequiredViewAsType(source, R.id.spvProgress, "field 'spvProgress'", SectorProgressView.class);
    target.spvProgressFinish = Utils.findRequiredViewAsType(source, R.id.spvProgressFinish, "field 'spvProgressFinish'", ImageView.class);
    target.rlOpenLesson = Utils.findRequiredViewAsType(source, R.id.rlOpenLesson, "field 'rlOpenLesson'", RelativeLayout.class);
    target.proShadow = Utils.findRequiredViewAsType(source, R.id.proShadow, "field 'proShadow'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LessonsAdapter.LessonViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPerformerPhoto = null;
    target.tvLessonName = null;
    target.tvLessonDifficulty = null;
    target.spvProgress = null;
    target.spvProgressFinish = null;
    target.rlOpenLesson = null;
    target.proShadow = null;
  }
}

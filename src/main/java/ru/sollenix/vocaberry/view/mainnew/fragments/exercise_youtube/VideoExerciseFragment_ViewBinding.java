/*
 * Binds the fragment's layout. It finds the player and both text views by ID, stores them in the
 * fragment's fields, and routes both button clicks to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.vocaberry.R;

public class VideoExerciseFragment_ViewBinding implements Unbinder {
  private VideoExerciseFragment target;

  private View btnCloseView;
  private View btnGotItView;

  public VideoExerciseFragment_ViewBinding(final VideoExerciseFragment target, View source) {
    this.target = target;

    // This throws if the ID is absent or the view has another type; the quoted string names the
    // field in that message.
    target.youtubePlayer = Utils.findRequiredViewAsType(source, R.id.youtubePlayer, "field 'youtubePlayer'", YouTubePlayerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener later.
    btnCloseView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGotIt, "method 'onViewClicked'");
    btnGotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoExerciseFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubePlayer = null;
    target.tvTitle = null;
    target.tvDescription = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnGotItView.setOnClickListener(null);
    btnGotItView = null;
  }
}

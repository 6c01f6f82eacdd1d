/*
 * Connects ListenExerciseDialog's view fields and its shared click handler to the views inside a
 * source view, and can undo that. The constructor looks up seven display views by id and assigns
 * them into the dialog's package-private fields. It then fetches the download and share buttons
 * and gives each a click listener that calls onViewClicked with the clicked view. unbind nulls
 * every field, detaches both listeners and may run only once.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class ListenExerciseDialog_ViewBinding implements Unbinder {
  private ListenExerciseDialog target;

  /**
   * Holds the download button so unbind can detach its listener; the next field does the same for
   * the share button.
   */
  private View view7f0a0175;

  private View view7f0a0390;

  public ListenExerciseDialog_ViewBinding(final ListenExerciseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has another type, and the quoted text
    // names the field in that error.
    target.songName = Utils.findRequiredViewAsType(source, R.id.songName, "field 'songName'", AppCompatTextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", AppCompatImageView.class);
    target.pauseButton = Utils.findRequiredViewAsType(source, R.id.pauseButton, "field 'pauseButton'", AppCompatImageView.class);
    target.mediaSeekBar = Utils.findRequiredViewAsType(source, R.id.mediaSeekBar, "field 'mediaSeekBar'", AppCompatSeekBar.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.runTime, "field 'runTime'", AppCompatTextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", AppCompatTextView.class);
    target.withMusicCheckBox = Utils.findRequiredViewAsType(source, R.id.withMusicCheckBox, "field 'withMusicCheckBox'", AppCompatCheckBox.class);
    // Both buttons call the same onViewClicked and pass the clicked view, whose id tells the
    // handler whether to download or share.
    view = Utils.findRequiredView(source, R.id.downloadButton, "field 'downloadButton' and method 'onViewClicked'");
    target.downloadButton = Utils.castView(view, R.id.downloadButton, "field 'downloadButton'", LinearLayout.class);
    view7f0a0175 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not start two
    // uploads or two name dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'onViewClicked'");
    target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", LinearLayout.class);
    view7f0a0390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListenExerciseDialog target = this.target;
    // The first call nulls target, so a second unbind fails here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songName = null;
    target.playButton = null;
    target.pauseButton = null;
    target.mediaSeekBar = null;
    target.runTime = null;
    target.totalTime = null;
    target.withMusicCheckBox = null;
    target.downloadButton = null;
    target.shareButton = null;

    // Detaching the listeners drops the anonymous classes' hold on the dialog object.
    view7f0a0175.setOnClickListener(null);
    view7f0a0175 = null;
    view7f0a0390.setOnClickListener(null);
    view7f0a0390 = null;
  }
}

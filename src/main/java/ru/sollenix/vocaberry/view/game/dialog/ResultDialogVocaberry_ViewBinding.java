/*
 * Connects ResultDialogVocaberry's @BindView fields to views of its inflated layout and
 * disconnects them. The constructor finds each id in the given view, checks its type and writes it
 * into the target's package-private field, which is why those fields are not private. unbind()
 * nulls every field and the target reference. It can run only once, and after it the dialog's null
 * checks in the progress callbacks are what keep late callbacks from failing.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;

import nl.dionsegijn.konfetti.KonfettiView;

import ru.sollenix.vocaberry.R;

public class ResultDialogVocaberry_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the same object's fields; null means the bindings are gone.
   */
  private ResultDialogVocaberry target;

  /**
   * source is the root inflated in initDialog. Every lookup is required: a missing id or a view of
   * another class throws at once, so the layout must contain all 22 views with matching types.
   */
  public ResultDialogVocaberry_ViewBinding(ResultDialogVocaberry target, View source) {
    this.target = target;

    // The error text names the field so a failed lookup points to the field to check.
    target.shareProgress = Utils.findRequiredViewAsType(source, R.id.share_progress, "field 'shareProgress'", CircleProgressBar.class);
    target.infiniteBar = Utils.findRequiredViewAsType(source, R.id.infinite_progress, "field 'infiniteBar'", ProgressBar.class);
    target.saveProgress = Utils.findRequiredViewAsType(source, R.id.save_progress, "field 'saveProgress'", CircleProgressBar.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", AppCompatButton.class);
    target.konfettiView = Utils.findRequiredViewAsType(source, R.id.konfetti, "field 'konfettiView'", KonfettiView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txtPercent'", AppCompatTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_short, "field 'txtTitle'", AppCompatTextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_full, "field 'txtDesc'", AppCompatTextView.class);
    target.resultInfoContent = Utils.findRequiredViewAsType(source, R.id.result_info_content, "field 'resultInfoContent'", LinearLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.txtRateApp = Utils.findRequiredViewAsType(source, R.id.btn_rate_app, "field 'txtRateApp'", AppCompatButton.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start_record, "field 'btnStart'", AppCompatImageButton.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btn_stop_record, "field 'btnStop'", AppCompatImageButton.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", AppCompatTextView.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.runTime, "field 'runTime'", AppCompatTextView.class);
    // midiProgress is bound as the seek bar that initAudioPlayer hands to AudioWife and
    // initMidiProgress listens to.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.midiProgress, "field 'seekBar'", AppCompatSeekBar.class);
    target.equalizer = Utils.findRequiredViewAsType(source, R.id.equalizer, "field 'equalizer'", FrameLayout.class);
    target.btnRestart = Utils.findRequiredViewAsType(source, R.id.btn_restart, "field 'btnRestart'", AppCompatButton.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    target.saveProLayout = Utils.findRequiredViewAsType(source, R.id.save_pro_layout, "field 'saveProLayout'", FrameLayout.class);
    target.shareProLayout = Utils.findRequiredViewAsType(source, R.id.share_pro_layout, "field 'shareProLayout'", FrameLayout.class);
    target.proPanelLayout = Utils.findRequiredViewAsType(source, R.id.pro_panel_layout, "field 'proPanelLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ResultDialogVocaberry target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the dialog object.
    this.target = null;

    // Every field set in the constructor is nulled here. Code in the dialog that runs after this
    // point must check for null, as the progress callbacks do.
    target.shareProgress = null;
    target.infiniteBar = null;
    target.saveProgress = null;
    target.btnShare = null;
    target.konfettiView = null;
    target.txtPercent = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.resultInfoContent = null;
    target.btnClose = null;
    target.txtRateApp = null;
    target.btnStart = null;
    target.btnStop = null;
    target.totalTime = null;
    target.runTime = null;
    target.seekBar = null;
    target.equalizer = null;
    target.btnRestart = null;
    target.btnSave = null;
    target.saveProLayout = null;
    target.shareProLayout = null;
    target.proPanelLayout = null;
  }
}

/*
 * ButterKnife binding for the new sound settings dialog. It looks up each of the eleven view
 * fields by id with a type check and links the close view to onViewClicked through a debouncing
 * listener. Only the close view gets a listener here; the dialog sets its other click handlers
 * itself. unbind nulls all bound fields, detaches the close listener, and throws if called twice.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.vocaberry.R;

public class GameSoundSettingsDialogNew_ViewBinding implements Unbinder {
  private GameSoundSettingsDialogNew target;

  private View view7f0a00a1;

  public GameSoundSettingsDialogNew_ViewBinding(final GameSoundSettingsDialogNew target, View source) {
    this.target = target;

    View view;
    // voiceVolumeProgress is an IndicatorSeekBar while the other three sliders are RangeSeekBar,
    // so a layout that uses a different widget for any of them throws here.
    target.voiceVolumeProgress = Utils.findRequiredViewAsType(source, R.id.voiceVolumeProgress, "field 'voiceVolumeProgress'", IndicatorSeekBar.class);
    target.micSensitivityProgress = Utils.findRequiredViewAsType(source, R.id.micSensitivityProgress, "field 'micSensitivityProgress'", RangeSeekBar.class);
    target.musicVolumeProgress = Utils.findRequiredViewAsType(source, R.id.musicVolumeProgress, "field 'musicVolumeProgress'", RangeSeekBar.class);
    target.seekVocalTrackVolume = Utils.findRequiredViewAsType(source, R.id.seek_vocal_track_volume, "field 'seekVocalTrackVolume'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // btnClose is declared as a plain View, so the found view is stored directly with no cast.
    target.btnClose = view;
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.ivMusic, "field 'ivMusic'", ImageView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.ivMic, "field 'ivMic'", ImageView.class);
    target.icNoteVolume = Utils.findRequiredViewAsType(source, R.id.icNoteVolume, "field 'icNoteVolume'", ImageView.class);
    target.tvMic = Utils.findRequiredViewAsType(source, R.id.tv_mic, "field 'tvMic'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.txtVocalTrackVolume = Utils.findRequiredViewAsType(source, R.id.txt_vocal_track_volume, "field 'txtVocalTrackVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    GameSoundSettingsDialogNew target = this.target;
    // Because target is nulled first, any later unbind call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceVolumeProgress = null;
    target.micSensitivityProgress = null;
    target.musicVolumeProgress = null;
    target.seekVocalTrackVolume = null;
    target.btnClose = null;
    target.ivMusic = null;
    target.ivMic = null;
    target.icNoteVolume = null;
    target.tvMic = null;
    target.tvMusic = null;
    target.txtVocalTrackVolume = null;

    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
  }
}

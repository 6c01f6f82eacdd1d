/*
 * ButterKnife binding for the older sound settings dialog. All three sliders are IndicatorSeekBar
 * here, and the close button is cast to AppCompatTextView and wired to onViewClicked through a
 * debouncing listener. unbind clears the four fields and the close listener, and can run only
 * once.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.vocaberry.R;

public class GameSoundSettingsDialog_ViewBinding implements Unbinder {
  private GameSoundSettingsDialog target;

  private View view7f0a00a1;

  public GameSoundSettingsDialog_ViewBinding(final GameSoundSettingsDialog target, View source) {
    this.target = target;

    View view;
    target.voiceVolumeProgress = Utils.findRequiredViewAsType(source, R.id.voiceVolumeProgress, "field 'voiceVolumeProgress'", IndicatorSeekBar.class);
    // Unlike the binding for the new dialog, the mic and music sliders must be IndicatorSeekBar
    // here, so the layout has to use that widget for them.
    target.micSensitivityProgress = Utils.findRequiredViewAsType(source, R.id.micSensitivityProgress, "field 'micSensitivityProgress'", IndicatorSeekBar.class);
    target.musicVolumeProgress = Utils.findRequiredViewAsType(source, R.id.musicVolumeProgress, "field 'musicVolumeProgress'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", AppCompatTextView.class);
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameSoundSettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceVolumeProgress = null;
    target.micSensitivityProgress = null;
    target.musicVolumeProgress = null;
    target.btnClose = null;

    // The listener is removed through this separate reference because btnClose was already nulled
    // above.
    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
  }
}

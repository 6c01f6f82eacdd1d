package ru.sollenix.vocaberry.view.game.dialog;

import android.app.Dialog;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * The earlier sound settings dialog, with three IndicatorSeekBars bound by
 * GameSoundSettingsDialog_ViewBinding. GameSoundSettingsDialogNew took its place and keeps using its
 * listener.
 */
public class GameSoundSettingsDialog {

    IndicatorSeekBar voiceVolumeProgress;
    IndicatorSeekBar micSensitivityProgress;
    IndicatorSeekBar musicVolumeProgress;
    AppCompatTextView btnClose;

    private final Dialog dialog;
    private final GameSoundSettingsDialogListener listener;

    GameSoundSettingsDialog(Dialog dialog, GameSoundSettingsDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
        ButterKnife.bind(this, dialog);
    }

    /**
     * Close reports the sliders as they stand, on their own scales, like the newer dialog does.
     */
    public void onViewClicked() {
        dialog.dismiss();
        listener.onApplySettings(musicVolumeProgress.getProgress(), micSensitivityProgress.getProgress(),
                voiceVolumeProgress.getProgress());
    }

    public interface GameSoundSettingsDialogListener {
        void onMusicVolumeChanged(float newMusicVolume);

        void onMicrophoneSensitivityChanged(double newSensitivity);

        void onVoiceVolumeChanged(float newGuideTrackVolume);

        void onApplySettings(float musicVolume, float microphoneSensitivity, int guideTrackVolume);
    }
}

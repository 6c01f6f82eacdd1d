/*
 * Full-screen sound settings dialog with three sliders: music volume, microphone sensitivity and
 * vocal track volume. The constructor builds the dialog and binds views, opens the SOUND_SETTINGS
 * preferences, loads each slider from them, and then wires the info taps. This order matters
 * because the slider setup needs both the bound views and the preferences. Each slider writes to
 * preferences on every change, and the vocal slider also reports to the listener right away. On
 * dismissal, the three current slider values go to listener.onApplySettings. Tapping an icon or
 * label shows a short toast naming its setting.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sound.VbMidiFile;

public class GameSoundSettingsDialogNew implements View.OnClickListener {

    @BindView(R.id.voiceVolumeProgress)
    IndicatorSeekBar voiceVolumeProgress;
    @BindView(R.id.micSensitivityProgress)
    RangeSeekBar micSensitivityProgress;
    @BindView(R.id.musicVolumeProgress)
    RangeSeekBar musicVolumeProgress;
    @BindView(R.id.seek_vocal_track_volume)
    RangeSeekBar seekVocalTrackVolume;
    @BindView(R.id.btnClose)
    View btnClose;
    @BindView(R.id.ivMusic)
    ImageView ivMusic;
    @BindView(R.id.ivMic)
    ImageView ivMic;
    @BindView(R.id.icNoteVolume)
    ImageView icNoteVolume;
    @BindView(R.id.tv_mic)
    TextView tvMic;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.txt_vocal_track_volume)
    TextView txtVocalTrackVolume;
    private VbMidiFile midiFile;

    private GameSoundSettingsDialog.GameSoundSettingsDialogListener listener;

    private SharedPreferences sharedPreferences;

    private float musicFolumeProgress = -1;
    /**
     * These hold -1 until the init methods load the stored values.
     */
    private float sensitivityMic = -1;
    private int vocalTrackVolume = -1;

    private Context context;
    private MaterialDialog dialog;
    View view;

    public GameSoundSettingsDialogNew(Context context, VbMidiFile midiFile, GameSoundSettingsDialog.GameSoundSettingsDialogListener listener) {
        this.context = context;
        this.listener = listener;
        this.midiFile = midiFile;

        initDialog(context);
        initSharedPreferences(context);
        initMusicVolumeProgress();
        initMicSensitivityProgress();
        initVocalTrackVolume();
        initOnClickListener();

    }

    private void initOnClickListener() {
        // All six info views share onClick below, which picks the message by view id.
        ivMusic.setOnClickListener(this::onClick);
        ivMic.setOnClickListener(this::onClick);
        icNoteVolume.setOnClickListener(this::onClick);
        tvMic.setOnClickListener(this::onClick);
        tvMusic.setOnClickListener(this::onClick);
        txtVocalTrackVolume.setOnClickListener(this::onClick);
    }

    private void initSharedPreferences(Context context) {
        // One private store serves all three sliders, under the keys GAME_MUSIC_VOLUME, DB_LEVEL
        // and GAME_VOICE_VOLUME.
        sharedPreferences = context.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
    }

    private void initDialog(Context context) {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_game_sound_settings_new, false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();


        // Tapping this view dismisses the dialog, which also runs the dismiss listener below and
        // applies the settings.
        view = dialog.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window is stretched to full size, anchored at the top, with its default background
        // removed so the custom layout fills the screen.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(null);

        // This runs on every dismissal, whether it comes from the close button, the tap area or
        // elsewhere. Music volume is passed on the slider's 0-100 scale, not as the stored
        // fraction: a stored 0.8 shows as progress 80, and 80 is what the listener receives.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                float musicVolume = musicVolumeProgress.getLeftSeekBar().getProgress();
                sensitivityMic = micSensitivityProgress.getLeftSeekBar().getProgress();
                vocalTrackVolume = (int) seekVocalTrackVolume.getLeftSeekBar().getProgress();

                listener.onApplySettings(musicVolume, sensitivityMic, vocalTrackVolume);
            }
        });

        // This fills the @BindView fields and the btnClose click; every init method called after
        // initDialog depends on these fields.
        ButterKnife.bind(this, dialog);
    }


    private void initMusicVolumeProgress() {
        // Preferences hold a 0-1 fraction, while the slider and label use percent; for example,
        // 0.75 becomes progress 75 and the text "75%".
        musicFolumeProgress = sharedPreferences.getFloat("GAME_MUSIC_VOLUME", C.SHARED_SETTINGS.GAME_MUSIC_VOLUME_DEFAULT);
        musicVolumeProgress.setProgress(musicFolumeProgress * 100f);
        tvMusic.setText((int) (musicFolumeProgress * 100f) + "%");
        musicVolumeProgress.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The value is converted back to a fraction on save, so 60 on the slider is stored
                // as 0.6.
                sharedPreferences.edit().putFloat("GAME_MUSIC_VOLUME", leftValue / 100f).apply();
                tvMusic.setText((int) leftValue + "%");
                musicFolumeProgress = leftValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    private void initMicSensitivityProgress() {
        // DB_LEVEL is stored with the opposite sign to the slider: a stored -40 shows as 40 on the
        // slider and label, and moving the slider to 55 stores -55.
        float microsphoneProgress = sharedPreferences.getFloat("DB_LEVEL", C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT);
        sensitivityMic =  -microsphoneProgress;
        micSensitivityProgress.setProgress(sensitivityMic);
        tvMic.setText((int) sensitivityMic + "%");
        micSensitivityProgress.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                sensitivityMic = leftValue;
                sharedPreferences.edit().putFloat("DB_LEVEL", -sensitivityMic).apply();

                tvMic.setText((int) leftValue + "%");
            }


            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    private void initVocalTrackVolume() {
        // The stored value is already in percent and needs no scaling. It defaults to 120 when
        // missing and is truncated to int, so 87.6 becomes 87.
        vocalTrackVolume = (int) sharedPreferences.getFloat("GAME_VOICE_VOLUME", 120f);
        seekVocalTrackVolume.setProgress(vocalTrackVolume);
        txtVocalTrackVolume.setText(vocalTrackVolume + "%");
        seekVocalTrackVolume.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                vocalTrackVolume = (int) leftValue;
                sharedPreferences.edit().putFloat("GAME_VOICE_VOLUME", leftValue).apply();
                // Only this slider notifies the listener on each change; music and mic values
                // reach it only through onApplySettings on dismiss.
                if (listener != null) {
                    listener.onVoiceVolumeChanged(vocalTrackVolume);
                }
                txtVocalTrackVolume.setText(vocalTrackVolume + "%");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }


    private int toLowCount() {
        // Absolute gap in MIDI note numbers between the lowest note of the sing part and
        // NoteSign.A_0, so the result is never negative.
        return Math.abs(midiFile.lowestNoteInSingPart().getMidi() - NoteSign.A_0.getMidi());
    }

    private int toHighCount() {
        // The same kind of absolute gap, measured from the highest sung note to NoteSign.H_7.
        return Math.abs(midiFile.highestNoteInSingPart().getMidi() - NoteSign.H_7.getMidi());
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    private void showMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onClick(View v) {
        // Switches on resource ids: the icon and label of the same row show the same toast, and
        // any other id does nothing.
        switch (v.getId()) {
            case R.id.txt_vocal_track_volume:
            case R.id.icNoteVolume:
                showMessage(context.getResources().getString(R.string.sound_volume_of_vocal_notes));
                break;
            case R.id.tv_mic:
            case R.id.ivMic:
                showMessage(context.getResources().getString(R.string.microphone_sensitivity));
                break;
            case R.id.tv_music:
            case R.id.ivMusic:
                showMessage(context.getResources().getString(R.string.sound_volume));
                break;
            default:
                break;
        }
    }
}

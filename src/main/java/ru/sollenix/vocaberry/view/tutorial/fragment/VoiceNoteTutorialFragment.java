/*
 * Runs the tutorial step that captures a sung note. Pitch values from sticky DispatcherNoteEvents
 * go into a VoiceAnalyzer only while the recording flag is set. The analyzer's progress callbacks
 * drive a wave-filled loader, a Hz readout and the readout's color. When the analyzer finishes,
 * the final frequency is shown, recording stops and a sticky SetVoiceNoteEvent carries the note
 * on. A seek bar sets microphone sensitivity, which is kept in SharedPreferences and broadcast as
 * a sticky event, and event delivery is limited to the span between onStart and onStop.
 */
package ru.sollenix.vocaberry.view.tutorial.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.github.jorgecastillo.FillableLoader;
import com.github.jorgecastillo.clippingtransforms.WavesClippingTransform;
import com.warkiz.widget.IndicatorSeekBar;

import icepick.Icepick;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.eventbus.MicrophoneSensitivityChangedEvent;
import ru.sollenix.vocaberry.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.vocaberry.view.tutorial.PercentAndAverageInHz;
import ru.sollenix.vocaberry.view.tutorial.VoiceAnalyzer;
import ru.sollenix.vocaberry.view.tutorial.VoiceAnalyzerListener;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.vocaberry.view.voicerange.DispatcherNoteEvent;

public class VoiceNoteTutorialFragment extends VbTutorialFragment implements IndicatorSeekBar.OnSeekBarChangeListener {
    /**
     * Outline passed to FillableLoader.setSvgPath in onCreateView; the loader renders its fill
     * percentage inside this shape.
     */
    private static String PATH = "M 65.00,1.44\n" +
            "           C 59.82,2.26 55.79,2.96 51.00,5.38\n" +
            "             27.16,17.41 31.00,45.84 31.00,68.00\n" +
            "             31.00,89.53 29.41,114.42 54.00,123.93\n" +
            "             57.41,125.25 62.36,126.39 66.00,126.68\n" +
            "             80.04,127.79 93.94,118.37 99.87,106.00\n" +
            "             104.95,95.40 104.00,82.46 104.00,71.00\n" +
            "             104.00,46.07 108.78,12.23 78.00,3.04\n" +
            "             73.80,1.79 69.36,1.09 65.00,1.44 Z\n" +
            "           M 51.00,56.43\n" +
            "           C 53.68,56.09 55.44,55.87 57.98,57.17\n" +
            "             68.91,62.79 63.18,78.44 52.00,76.76\n" +
            "             42.44,75.32 38.47,61.39 51.00,56.43 Z\n" +
            "           M 79.00,56.43\n" +
            "           C 82.61,55.97 85.59,56.03 88.47,58.65\n" +
            "             93.93,63.60 92.88,73.84 84.98,76.35\n" +
            "             72.75,80.23 64.05,62.35 79.00,56.43 Z\n" +
            "           M 1.00,70.00\n" +
            "           C 1.00,82.88 0.36,95.49 4.20,108.00\n" +
            "             11.58,132.04 33.75,150.94 59.00,153.00\n" +
            "             59.00,153.00 59.00,304.00 59.00,304.00\n" +
            "             59.00,304.00 76.00,304.00 76.00,304.00\n" +
            "             76.00,304.00 76.00,153.00 76.00,153.00\n" +
            "             101.25,150.94 123.43,132.01 130.80,108.00\n" +
            "             134.64,95.49 134.00,82.88 134.00,70.00\n" +
            "             134.00,70.00 112.00,70.00 112.00,70.00\n" +
            "             112.00,85.56 113.74,98.82 105.66,113.00\n" +
            "             90.04,140.42 50.46,142.37 31.93,117.00\n" +
            "             20.99,102.03 23.00,87.32 23.00,70.00\n" +
            "             23.00,70.00 1.00,70.00 1.00,70.00 Z\n" +
            "           M 46.15,85.60\n" +
            "           C 46.15,85.60 84.00,85.00 84.00,85.00\n" +
            "             94.96,85.21 92.42,93.26 88.03,100.00\n" +
            "             83.33,107.22 74.56,111.44 66.00,110.91\n" +
            "             56.89,110.35 49.25,105.25 45.33,97.00\n" +
            "             43.26,92.65 41.68,88.73 46.15,85.60 Z";
    private AppCompatTextView tvNoteInHz;
    private AppCompatTextView tvMicSensitivity;
    /**
     * Last percent reported by the analyzer, 0 to 100 when valid. It lives on the fragment rather
     * than the view, so a recreated view starts its loader at the same fill; reset sets it back to
     * 0.
     */
    private int currentPercentage = 0;
    private VoiceAnalyzer voiceAnalyzer;
    /**
     * Gate checked by the DispatcherNoteEvent handler. The setters only flip this field and touch
     * no view.
     */
    private boolean recording;

    public static VoiceNoteTutorialFragment newInstance(NoteSign lowNote) {
        Log.d("LOW_NOTE_INITIAL_STATE", "VoiceNoteTutorialFragment newInstance: " + lowNote);
        return new VoiceNoteTutorialFragment();
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.LOW_NOTE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        final View inflate = inflater.inflate(R.layout.fragment_voice_note_tutorial, container, false);
        final FillableLoader fillableLoader = inflate.findViewById(R.id.fillableLoader);
        fillableLoader.setSvgPath(PATH);
        fillableLoader.start();
        // The range check keeps out-of-range values from reaching the loader; on a fresh fragment
        // this sets 0.
        if (currentPercentage >= 0 && currentPercentage <= 100)
            fillableLoader.setPercentage(currentPercentage);
        fillableLoader.setClippingTransform(new WavesClippingTransform());
        tvNoteInHz = inflate.findViewById(R.id.tvNoteInHz);
        // The analyzer is rebuilt with each view, and its callbacks capture this view's loader and
        // text views.
        voiceAnalyzer = new VoiceAnalyzer(new VoiceAnalyzerListener() {
            @Override
            public void finished(NoteSign noteSign) {
                Log.d("note", noteSign.toString());
                // Passing 100 always paints the readout in the complete color on finish, whatever
                // the last progress report was.
                setTvNoteInHzColorByPercentage(100);
                setNoteInHz(noteSign.getFrequencyHz().floatValue());
                // Dropping the flag before posting keeps later DispatcherNoteEvents out of the
                // finished analyzer. The sticky post lets a subscriber that registers later still
                // receive the chosen note.
                setRecordDisabled();
                EventBus.getDefault().postSticky(new SetVoiceNoteEvent(noteSign));
            }

            @Override
            public void currentProgress(PercentAndAverageInHz percentAndAverageFloat) {
                // Text and color are updated before the range check, so an out-of-range percent
                // still changes them. A report of 60 percent at 220.4 Hz shows "220 Hz" in
                // colorTextBlack and fills the loader to 60.
                setTvNoteInHzColorByPercentage(percentAndAverageFloat.getPercent());
                setNoteInHz(percentAndAverageFloat.getAverage());
                currentPercentage = percentAndAverageFloat.getPercent();
                if (currentPercentage >= 0 && currentPercentage <= 100) {
                    fillableLoader.setPercentage(percentAndAverageFloat.getPercent());
                    // Each valid progress report raises the recording flag again.
                    setRecordEnabled();
                }
            }
        });
        initMicrophoneSensitivityIndicatorSeek(inflate);
        final View btnReset = inflate.findViewById(R.id.btnReset);
        // Clears the analyzer and the stored percent, then re-enables recording so the next pitch
        // values start a new capture.
        btnReset.setOnClickListener(view -> {
            voiceAnalyzer.reset();
            currentPercentage = 0;
            setRecordEnabled();
        });
        return inflate;
    }

    private void initMicrophoneSensitivityIndicatorSeek(View inflate) {
        final IndicatorSeekBar micSensitivitySeekBar = inflate.findViewById(R.id.micSensitivitySeekBar);
        tvMicSensitivity = inflate.findViewById(R.id.tvMicSensitivity);
        SharedPreferences soundSettings = getContext().getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
        // The stored dB value is the negation of the seek bar position. A stored -40 puts the
        // thumb at 40 and the label reads "-40 db", and C.SHARED_SETTINGS supplies the default
        // when nothing was saved.
        final float dbLevel = soundSettings.getFloat("DB_LEVEL", C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT);
        setCurrentMicSensitivity(dbLevel);
        micSensitivitySeekBar.setProgress(-dbLevel);
        // The listener is attached after setProgress, so restoring the saved position cannot reach
        // onProgressChanged.
        micSensitivitySeekBar.setOnSeekChangeListener(this);
    }

    private void setCurrentMicSensitivity(float dbLevel) {
        // Rounds to whole dB in the default locale, e.g. -12.6 becomes "-13 db".
        tvMicSensitivity.setText(String.format(Locale.getDefault(), "%.0f db", dbLevel));
    }

    private void setNoteInHz(float average) {
        // Rounds to whole hertz in the default locale, e.g. 261.6 shows "262 Hz".
        tvNoteInHz.setText(String.format(Locale.getDefault(), "%.0f Hz", average));
    }

    /**
     * Below 100 the readout uses colorTextBlack; at 100 or above it switches to colorCurrentTick,
     * so 99 stays dark and 100 changes.
     */
    private void setTvNoteInHzColorByPercentage(int percent) {
        int color = percent < 100 ? ContextCompat.getColor(getContext(), R.color.colorTextBlack) :
                ContextCompat.getColor(getContext(), R.color.colorCurrentTick);
        tvNoteInHz.setTextColor(color);
    }

    /**
     * Being sticky, the last DispatcherNoteEvent is delivered at once on registration, and MAIN
     * runs the handler on the UI thread. Values arriving while recording is off are dropped, not
     * queued.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DispatcherNoteEvent noteEvent) {
        if (isRecording()) {
            voiceAnalyzer.putHz(noteEvent.getVbNoteHz());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent event) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky events right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering stops pitch input while the fragment is not started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setRecordEnabled();
        } else {
            setRecordDisabled();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecordDisabled() {
        recording = false;
    }

    private void setRecordEnabled() {
        recording = true;
    }

    @Override
    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
        SharedPreferences soundSettings = getContext().getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
        float dbLevel = -progressFloat;
        soundSettings.edit().putFloat("DB_LEVEL", dbLevel).apply();
        setCurrentMicSensitivity(dbLevel);
        EventBus.getDefault().postSticky(new MicrophoneSensitivityChangedEvent(dbLevel));
    }

    /**
     * This and the two callbacks below are required by the listener interface and do nothing here.
     */
    @Override
    public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {

    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }
}

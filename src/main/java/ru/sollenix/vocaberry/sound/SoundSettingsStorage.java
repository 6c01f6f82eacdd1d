/*
 * Keeps audio capture and pitch detection settings in a private preferences file, and derives
 * defaults from the device the first time they are needed. getAudioSettings reads five keys and
 * rebuilds the settings from them only when all five are present. Otherwise it computes defaults
 * from the system sample rate, sends the chosen buffer size and sample rate to analytics, writes
 * all five keys and returns the new settings. putAudioSettings writes the same five keys, so both
 * writers and the reader must keep the key names and types in step.
 */
package ru.sollenix.vocaberry.sound;

import android.content.Context;
import android.content.SharedPreferences;

import be.tarsos.dsp.pitch.PitchProcessor;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.sollenix.vocaberry.view.AnalyticEvents;

public class SoundSettingsStorage {

    private final Context context;

    public SoundSettingsStorage(Context context) {
        this.context = context;
    }

    public AudioSettings getAudioSettings() {
        SharedPreferences prefs = context.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
        // If any one of the five keys is missing, the stored values are ignored and defaults are
        // rebuilt and written over the others. The fallback values given to the getters below are
        // therefore never returned.
        if (prefs.contains("SAMPLE_RATE") &&
                prefs.contains("BUFFER_SIZE") &&
                prefs.contains("PITCH_ALG") &&
                prefs.contains("DB_LEVEL") &&
                prefs.contains("BUFFER_OVERLAP")) {
            return getAudioSettings(
                    prefs.getString("PITCH_ALG", ""),
                    prefs.getFloat("DB_LEVEL", 0f),
                    prefs.getInt("SAMPLE_RATE", 0),
                    prefs.getInt("BUFFER_SIZE", 0),
                    prefs.getInt("BUFFER_OVERLAP", 0)
            );
        }

        // Default path: the sample rate reported by the system goes to
        // NewAlgMaxSampleRateMinBufferSize. Its buffer size and sample rate then become the base
        // for AudioSettings.defaultSettingsFromBufferSizeAndSampleRate.
        SystemSampleRateAndBufferSizes systemSampleRateAndBufferSizes = new SystemSampleRateAndBufferSizes(context).invoke();
        PitchProcessorSettings pitchProcessorSettings = new NewAlgMaxSampleRateMinBufferSize(
                        systemSampleRateAndBufferSizes.getSampleRate())
                .audioSettings();
        AudioSettings audioSettings = AudioSettings.defaultSettingsFromBufferSizeAndSampleRate(
                pitchProcessorSettings.audioBufferSize(), pitchProcessorSettings.sampleRate());

        // This analytics event fires only when defaults are rebuilt, not on a normal read. It logs
        // the pitch processor values, not the ones read back from audioSettings.
        FirebaseAnalytics analyticsFirebase = FirebaseAnalytics.getInstance(context);
        new AnalyticEvents(analyticsFirebase)
                .sendSoundSettings(pitchProcessorSettings.audioBufferSize(), pitchProcessorSettings.sampleRate());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PITCH_ALG", audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithmName());
        editor.putInt("SAMPLE_RATE", audioSettings.getAudioDispatcherSettings().sampleRate());
        editor.putInt("BUFFER_SIZE", audioSettings.getAudioDispatcherSettings().audioBufferSize());
        editor.putInt("BUFFER_OVERLAP", audioSettings.getAudioDispatcherSettings().bufferOverlap());
        // dbLevel is a double narrowed to float for storage, so a later read returns the float
        // value widened back to double, which may differ slightly from what was saved.
        editor.putFloat("DB_LEVEL", (float) audioSettings.dbLevel());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the return does not wait for the disk write.
        editor.apply();
        return audioSettings;
    }

    public void putAudioSettings(AudioSettings audioSettings) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PITCH_ALG", audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithmName());
        editor.putInt("SAMPLE_RATE", audioSettings.getAudioDispatcherSettings().sampleRate());
        editor.putInt("BUFFER_SIZE", audioSettings.getAudioDispatcherSettings().audioBufferSize());
        editor.putInt("BUFFER_OVERLAP", audioSettings.getAudioDispatcherSettings().bufferOverlap());
        editor.putFloat("DB_LEVEL", (float) audioSettings.dbLevel());
        editor.apply();
    }

    /**
     * The same sample rate and buffer size go into both the pitch processor and the dispatcher
     * settings, so the two cannot differ after a reload.
     */
    private AudioSettings getAudioSettings(String pitchAlg, double dbLevel, int sampleRate,
                                           int audioBufferSize, int bufferOverlap) {
        return new AudioSettings(
                dbLevel,
                new PitchProcessorSettings(getPitchAlg(pitchAlg), sampleRate, audioBufferSize),
                new AudioDispatcherSettings(sampleRate, audioBufferSize, bufferOverlap)
        );
    }

    /**
     * A stored name that matches no algorithm, including an empty string, falls back to FFT_YIN
     * instead of failing the whole read.
     */
    private PitchProcessor.PitchEstimationAlgorithm getPitchAlg(String pitchAlg) {
        try {
            return PitchProcessor.PitchEstimationAlgorithm.valueOf(pitchAlg);
        } catch (IllegalArgumentException e) {
            return PitchProcessor.PitchEstimationAlgorithm.FFT_YIN;
        }
    }

}

/*
 * Serializable bundle of pitch detector settings, audio dispatcher settings and a changeable level
 * in decibels. It is built from stored values through fromSettings, from a buffer size and sample
 * rate with defaults, or directly. bufferSizeDelayMs derives the latency of one buffer from the
 * pitch settings.
 */
package ru.sollenix.vocaberry.sound;

import be.tarsos.dsp.pitch.PitchProcessor;

import java.io.Serializable;

import ru.sollenix.vocaberry.domain.C;

public class AudioSettings implements Serializable {

    private final PitchProcessorSettings pitchProcessorSettings;
    private final AudioDispatcherSettings audioDispatcherSettings;
    /**
     * Boxed and non-final: setDbLevel replaces it, and dbLevel() unboxes it, so a null passed to
     * the constructor makes that getter throw.
     */
    private Double dbLevel;

    public AudioSettings(Double dbLevel, PitchProcessorSettings pitchProcessorSettings,
                         AudioDispatcherSettings audioDispatcherSettings) {
        this.pitchProcessorSettings = pitchProcessorSettings;
        this.audioDispatcherSettings = audioDispatcherSettings;
        this.dbLevel = dbLevel;
    }

    public PitchProcessorSettings getPitchProcessorSettings() {
        return pitchProcessorSettings;
    }

    public AudioDispatcherSettings getAudioDispatcherSettings() {
        return audioDispatcherSettings;
    }

    @Override
    public String toString() {
        // The level is not part of this text.
        return "settings " + "pp " + pitchProcessorSettings + " ad " + audioDispatcherSettings;
    }

    public double dbLevel() {
        return dbLevel;
    }

    public void setDbLevel(double level) {
        dbLevel = level;
    }

    public static AudioSettings fromSettings(String algorithm, Double dbLevel, Integer sampleRate,
                                             Integer audioBufferSize, Integer bufferOverlap) {
        return new AudioSettings(dbLevel,

                new PitchProcessorSettings(getPitchAlg(algorithm), sampleRate, audioBufferSize),
                new AudioDispatcherSettings(sampleRate, audioBufferSize, bufferOverlap));
    }

    /**
     * Maps a stored name to the enum constant, and any unknown name falls back to FFT_YIN. A null
     * name is not caught here, because valueOf throws NullPointerException for it.
     */
    private static PitchProcessor.PitchEstimationAlgorithm getPitchAlg(String algorithm) {
        try {
            return PitchProcessor.PitchEstimationAlgorithm.valueOf(algorithm);
        } catch (IllegalArgumentException e) {
            return PitchProcessor.PitchEstimationAlgorithm.FFT_YIN;
        }
    }


    public static AudioSettings defaultSettingsFromBufferSizeAndSampleRate(int audioBufferSize, float sampleRate) {
        // The level comes from the shared default sensitivity. The sample rate stays a float for
        // the pitch settings but is truncated to int for the dispatcher, and buffer overlap is 0.
        return new AudioSettings(
                (double) C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT,
                new PitchProcessorSettings(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, sampleRate, audioBufferSize),
                new AudioDispatcherSettings((int) sampleRate, audioBufferSize, 0));
    }

    /**
     * Duration of one buffer in whole milliseconds, truncated: at 44100 Hz a 2048-sample buffer
     * gives 1000/44100 × 2048 ≈ 46.4, returned as 46.
     */
    public int bufferSizeDelayMs() {
        float msPerSmpl = (1000f / pitchProcessorSettings.sampleRate());
        return (int) (msPerSmpl * pitchProcessorSettings.audioBufferSize());
    }
}

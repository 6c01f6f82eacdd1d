/*
 * invoke() fills sampleRate and returns this for chaining; before it runs, getSampleRate() returns
 * the int default 0. A missing audio service, a null property or text that Integer.parseInt
 * rejects all yield 44100.
 */
package ru.sollenix.vocaberry.sound;

import android.content.Context;
import android.media.AudioManager;

/**
 * The device's native output sample rate, as reported by AudioManager.
 */
public class SystemSampleRateAndBufferSizes {
    private static final int FALLBACK_SAMPLE_RATE = 44100;

    private final Context context;
    private int sampleRate;

    public SystemSampleRateAndBufferSizes(Context context) {
        this.context = context;
    }

    public SystemSampleRateAndBufferSizes invoke() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String rate = audioManager == null ? null
                : audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        try {
            // The null check comes first because parseInt(null) throws as well; both paths end at
            // the same fallback.
            sampleRate = rate == null ? FALLBACK_SAMPLE_RATE : Integer.parseInt(rate);
        } catch (NumberFormatException e) {
            sampleRate = FALLBACK_SAMPLE_RATE;
        }
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}

package ru.sollenix.vocaberry.sound;

import be.tarsos.dsp.pitch.PitchProcessor;

import ru.sollenix.vocaberry.domain.music.NoteSign;

/**
 * Picks pitch detection settings: the system sample rate first, then the highest listed rate that
 * works, each with the smallest buffer that holds two periods of the lowest note (C_2) and passes
 * the hardware check.
 */
public class NewAlgMaxSampleRateMinBufferSize {

    private static final int MAX_BUFFER_SIZE = 4096;
    private static final NoteSign LOWEST_NOTE = NoteSign.C_2;

    private final int[] sampleRates = new int[]{48000, 44100, 32000, 22050, 16000, 11025, 8000};
    private final int systemSampleRate;

    public NewAlgMaxSampleRateMinBufferSize(int systemSampleRate) {
        this.systemSampleRate = systemSampleRate;
    }

    /**
     * Throws IllegalStateException when no rate works.
     */
    public PitchProcessorSettings audioSettings() {
        PitchProcessorSettings settings = settingsFor(systemSampleRate);
        if (settings != null) {
            return settings;
        }
        for (int sampleRate : sampleRates) {
            settings = settingsFor(sampleRate);
            if (settings != null) {
                return settings;
            }
        }
        throw new IllegalStateException("There is no proper audio settings on this device");
    }

    private PitchProcessorSettings settingsFor(int sampleRate) {
        int bufferSize = new MinBufferSize(MAX_BUFFER_SIZE, sampleRate).minBufferSizeMaxValue(LOWEST_NOTE);
        if (bufferSize == Integer.MAX_VALUE) {
            return null;
        }
        return new PitchProcessorSettings(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, sampleRate, bufferSize);
    }
}

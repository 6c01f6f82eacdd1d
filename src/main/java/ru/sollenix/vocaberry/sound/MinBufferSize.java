/*
 * Finds the smallest buffer size at a fixed sample rate that holds DETECTION_COUNT periods of a
 * base note and passes PropperSoundSettingsHardCheck. The search runs upward in steps of 8 while
 * below maxBufferSize.
 */
package ru.sollenix.vocaberry.sound;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class MinBufferSize {
    private final int maxBufferSize;
    private final int sampleRate;

    private static final int DETECTION_COUNT = 2;

    public MinBufferSize(int maxBufferSize, int sampleRate) {
        this.maxBufferSize = maxBufferSize;
        this.sampleRate = sampleRate;
    }

    /**
     * Throws IllegalStateException when no size passes, whereas minBufferSizeMaxValue returns
     * Integer.MAX_VALUE for the same case.
     */
    public int minBufferSize(NoteSign base) {
        int bufferSizeForPitchDetection = minBufferSizeForPitchDetection(this.sampleRate, base.getFrequencyHz());

        Integer result =
                minBufferSizeNoException(bufferSizeForPitchDetection);

        if (result == null) {
            throw new IllegalStateException("There is no bufferSize for sampleRate: " + sampleRate + " in range " + bufferSizeForPitchDetection + " - " + maxBufferSize);
        }
        return result;
    }

    public int minBufferSizeMaxValue(NoteSign base) {
        Integer integer =
                minBufferSizeNoException(
                        minBufferSizeForPitchDetection(this.sampleRate, base.getFrequencyHz()));

        return integer != null ? integer : Integer.MAX_VALUE;
    }

    private Integer minBufferSizeNoException(int buffer) {
        // Starts at the pitch-detection minimum and returns the first passing size, or null if
        // none is found below maxBufferSize.
        for (; buffer < maxBufferSize; buffer += 8) {
            if (new PropperSoundSettingsHardCheck(sampleRate, buffer).check()) {
                return buffer;
            }
        }
        return null;
    }

    private int minBufferSizeForPitchDetection(int sampleRate, Double freqHz) {

        // The cast applies before the multiply: 44100 Hz over a 110 Hz note gives 400.9 samples
        // per period, truncated to 400, and times 2 gives 800.
        return (int) (sampleRate / freqHz) * DETECTION_COUNT;
    }
}

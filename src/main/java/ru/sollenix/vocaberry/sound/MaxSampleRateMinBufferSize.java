/*
 * Picks a working microphone sample rate and buffer size for pitch detection. audioSettings tries
 * three stages in order: the system rate, then the first list of common rates from highest down,
 * then the second list, and it throws when all three fail. Within each stage, buffers grow from
 * minBufferSize in steps of 32 while below 3096, and the first pair that passes
 * PropperSoundSettingsHardCheck wins. Each found pair is wrapped in AudioSettings with FFT_YIN,
 * the same rate and buffer for both processors, no overlap and a level of -68.0.
 */
package ru.sollenix.vocaberry.sound;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import be.tarsos.dsp.pitch.PitchProcessor;

public class MaxSampleRateMinBufferSize {

    private final int systemSampleRate;
    private final int systemBufferSize;

    /**
     * Tried in this descending order, so the first rate that works is the highest in the list.
     */
    private final int[] sampleRates = new int[]{48000, 44100, 44056, 37800, 32000, 22050, 16000, 11025};
    /**
     * Fallback rates, tried only when no rate in the first list works.
     */
    private final int[] sampleRates2 = new int[]{8000, 4800};
    /**
     * Starting buffer size, in samples, for every search.
     */
    private final int minBufferSize;

    public MaxSampleRateMinBufferSize(int minBufferSize, int systemSampleRate, int systemBufferSize) {
        this.minBufferSize = minBufferSize;
        this.systemSampleRate = systemSampleRate;
        this.systemBufferSize = systemBufferSize;
    }

    public AudioSettings audioSettings() {
        Log.d("SOUND", "audioSettings");

        AudioSettings systemAudioSettings = getSystemAudioSettings();

        if (systemAudioSettings != null) {
            return systemAudioSettings;
        }

        // Проверяем не подходящий ли sampleRate в массиве
        systemAudioSettings = getAudioSettingsHighestSampleRate(sampleRates);

        if (systemAudioSettings != null) {
            return systemAudioSettings;
        }

        // идет по второму набору, если не нашли из первых
        systemAudioSettings = getAudioSettingsHighestSampleRate(sampleRates2);

        if (systemAudioSettings != null) {
            return systemAudioSettings;
        }

        // Если ничего не нашли - exception
        throw new IllegalStateException("There is no proper audio settings on this device");
    }

    private AudioSettings getSystemAudioSettings() {
        int bufferSize = minBufferSize;
        int maxBuffer = 3096;
        int step = 32;

        int sampleRate = systemSampleRate;

        for (; bufferSize < maxBuffer; bufferSize += step) {
            // getMinBufferSize returns bytes, and halving converts that to 16-bit mono samples. A
            // negative error code halves to 0 or less, so it never causes a skip and the hard
            // check alone decides.
            int androidBufferSize =
                    AudioRecord.getMinBufferSize(
                            sampleRate,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT) / 2;

            // Sizes below the platform minimum are skipped: with minBufferSize 1000 and a minimum
            // of 1792 samples, the first size the hard check sees is 1000 + 25 × 32 = 1800.
            if (androidBufferSize > bufferSize) {
                continue;
            }

            boolean setUpOk = new PropperSoundSettingsHardCheck(sampleRate, bufferSize).check();
            if (setUpOk) {
                // Если нашли, то выходим с наименьшим bufferSize при системном sampleRate
                return new AudioSettings(-68.0,

                        new PitchProcessorSettings(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN,
                                sampleRate,
                                bufferSize),
                        new AudioDispatcherSettings(sampleRate,
                                bufferSize,
                                0));
            }
        }

        // Null tells audioSettings to fall back to the listed rates.
        return null;
    }

    private Integer maxSampleRate(int bufferSize, int[] sampleRates) {
        for (int sampleRate : sampleRates) {

            int androidBufferSize =
                    AudioRecord.getMinBufferSize(
                            sampleRate,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT) / 2;

            if (androidBufferSize > bufferSize) {
                continue;
            }

            boolean setUpOk = new PropperSoundSettingsHardCheck(sampleRate, bufferSize).check();
            if (setUpOk) {
                return sampleRate;
            }
        }
        return null;
    }

    // с самым маленьким bufferSize возвращает, с высоким sampleRate
    private AudioSettings getAudioSettingsLowestBufferSize(int[] sampleRates) {
        int bufferSize = minBufferSize;
        int maxBuffer = 4096;
        int step = 32;

        for (; bufferSize < maxBuffer; bufferSize += step) {
            Integer hardwareSampleRate = maxSampleRate(bufferSize, sampleRates);
            // Если нашли, то выходим, с меньшим bufferSize, при самом высоком sampleRate
            if (hardwareSampleRate != null) {
                Log.d("SOUND", "sampleRate: " + hardwareSampleRate);
                Log.d("SOUND", "bufferSize: " + bufferSize);
                return new AudioSettings(-68.0,
                        new PitchProcessorSettings(
                                PitchProcessor.PitchEstimationAlgorithm.FFT_YIN,
                                hardwareSampleRate,
                                bufferSize),
                        new AudioDispatcherSettings(hardwareSampleRate,
                                bufferSize,
                                0));
            }
        }
        return null;
    }

    // находит при самом высоком sampleRate минимальный bufferSize
    // из самых высоких sampleRate
    private AudioSettings getAudioSettingsHighestSampleRate(int[] sampleRates) {
        // The outer loop runs over rates, so a higher rate with a larger buffer wins over a lower
        // rate with a smaller one. The buffer search restarts at minBufferSize for each rate.
        for (int sampleRate : sampleRates) {

            int bufferSize = minBufferSize;
            int maxBuffer = 3096;
            int step = 32;

            for (; bufferSize < maxBuffer; bufferSize += step) {
                int androidBufferSize =
                        AudioRecord.getMinBufferSize(
                                sampleRate,
                                AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT) / 2;

                if (androidBufferSize > bufferSize) {
                    continue;
                }

                boolean setUpOk = new PropperSoundSettingsHardCheck(sampleRate, bufferSize).check();
                if (setUpOk) {
                    // Если нашли, то выходим, с меньшим bufferSize, при самом высоком sampleRate
                    return new AudioSettings(-68.0,

                            new PitchProcessorSettings(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN,
                                    sampleRate,
                                    bufferSize),
                            new AudioDispatcherSettings(sampleRate,
                                    bufferSize,
                                    0));
                }
            }
        }

        // Null when no rate in the given list has a passing buffer below 3096.
        return null;
    }
}

/*
 * Probes whether the microphone accepts a given sample rate and buffer size by creating an
 * AudioRecord with them and checking that it initialised. The recorder is released in finally
 * whenever it was created, so the probe does not keep the device. An IllegalArgumentException from
 * the constructor is logged and counts as failure.
 */
package ru.sollenix.vocaberry.sound;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class PropperSoundSettingsHardCheck {

    private final int sampleRate;
    private final int bufferSize;

    public PropperSoundSettingsHardCheck(int sampleRate, int bufferSize) {
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
    }

    public boolean check() {
        AudioRecord recorder = null;
        boolean foundSound = false;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,           // source
                    sampleRate,                                                     // sample rate
                    AudioFormat.CHANNEL_IN_MONO,                                    // channels
                    AudioFormat.ENCODING_PCM_16BIT,                                 // bits
                    bufferSize * 2);                                                 // buffer size

            int bs = recorder.getState();
            // Android can hand back an uninitialised recorder for unsupported settings instead of
            // throwing, so the state check is needed besides the catch.
            if (bs == AudioRecord.STATE_INITIALIZED) {
                foundSound = true;
            }

        } catch (IllegalArgumentException e) {
            Log.e("AUDIO_RECORD", e.getMessage());
        } finally {
            if (recorder != null) {
                recorder.release();
            }
        }
        return foundSound;
    }

    /**
     * Only delegates to check(); no pitch algorithm is exercised.
     */
    public boolean checkWithPitchAlhorithm() {
        return check();
    }



}

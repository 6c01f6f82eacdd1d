// Stand-in for TarsosDSP Android (be.tarsos.dsp.io.android.AudioDispatcherFactory): a dispatcher over the default microphone.
package be.tarsos.dsp.io.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;

public class AudioDispatcherFactory {
    /** 16-bit mono PCM from the microphone; recording starts at once. */
    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int audioBufferSize, int bufferOverlap) {
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A buffer below the device minimum is raised to that minimum here. TarsosDSP instead
        // throws IllegalArgumentException when audioBufferSize is smaller than the minimum in
        // samples.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, audioBufferSize * 2));
        TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(sampleRate, 16, 1, true, false);
        audioRecord.startRecording();
        return new AudioDispatcher(new AndroidAudioInputStream(audioRecord, format), audioBufferSize, bufferOverlap);
    }
}

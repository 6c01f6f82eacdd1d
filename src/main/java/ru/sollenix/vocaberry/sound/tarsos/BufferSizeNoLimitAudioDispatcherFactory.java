/*
 * Builds TarsosDSP dispatchers that feed audio buffers to processors. One reads from the device
 * microphone through AudioRecord; the other reads from a piped decoder source converted to mono.
 */
package ru.sollenix.vocaberry.sound.tarsos;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.PipedAudioStream;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;
import be.tarsos.dsp.io.android.AndroidAudioInputStream;

public class BufferSizeNoLimitAudioDispatcherFactory {
    public static AudioDispatcher fromDefaultMicrophone(final int sampleRate, final int audioBufferSize, final int bufferOverlap) {
        // AudioRecord takes its buffer size in bytes. Each 16-bit sample is 2 bytes, so 1024
        // samples need 2048 bytes.
        final int bufferSize = audioBufferSize * 2;

        AudioRecord audioInputStream = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Must match the AudioRecord settings above: 16-bit, mono, signed, little-endian.
        TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(sampleRate, 16, 1, true, false);
        AndroidAudioInputStream stream = new AndroidAudioInputStream(audioInputStream, format);

        // Capture starts before the dispatcher exists, so the stream has data once the dispatcher
        // begins reading.
        audioInputStream.startRecording();
        return new AudioDispatcher(stream, audioBufferSize, bufferOverlap);
    }

    public static AudioDispatcher fromPipe(final String audioSource, final int targetSampleRate, final int audioBufferSize, final int bufferOverlap) {
        PipedAudioStream audioStream = new PipedAudioStream(audioSource);
        // Resamples the source to targetSampleRate as a mono stream, starting at 0 seconds.
        TarsosDSPAudioInputStream audioInputstream = audioStream.getMonoStream(targetSampleRate, 0);
        return new AudioDispatcher(audioInputstream, audioBufferSize, bufferOverlap);
    }
}

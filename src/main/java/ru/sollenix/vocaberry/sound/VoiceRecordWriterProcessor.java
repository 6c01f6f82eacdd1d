/*
 * Writes microphone audio into a WAV file whose size is fixed up front from a duration in
 * milliseconds. The constructor reserves a 44-byte header and zero-fills the data area, leaving
 * the file pointer at the start of the data. While recording is on, process writes each event's
 * bytes at the current pointer. rewind and reset move that pointer back so later audio overwrites
 * earlier audio. processingFinished writes the real header at offset 0 and closes the file, so it
 * must come last.
 */
package ru.sollenix.vocaberry.sound;

import android.util.Log;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.writer.WaveHeader;

import com.google.firebase.crash.FirebaseCrash;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class VoiceRecordWriterProcessor implements AudioProcessor {
    private static final int HEADER_LENGTH = 44;
    private TarsosDSPAudioFormat audioFormat;
    private RandomAccessFile output;
    private boolean recording;

    private int bytesInMs;
    private int audioLen;
    private int duration;

    VoiceRecordWriterProcessor(TarsosDSPAudioFormat audioFormat, RandomAccessFile output, int duration) {
        this.audioFormat = audioFormat;
        this.output = output;
        this.duration = duration;
        initFile(duration);
    }

    private void initFile(int duration) {
        // Truncated to whole bytes. At 44100 Hz, 16 bits, mono: 44100*16/8/1000 = 88.2, stored as
        // 88.
        bytesInMs = (int) (audioFormat.getSampleRate() * audioFormat.getSampleSizeInBits() * audioFormat.getChannels() / 8f / 1000);
        try {
            // Exact data length, computed from whole sample frames. For 44100 Hz mono 16-bit and
            // 1000 ms: 44100 frames * 2 bytes = 88200.
            audioLen = (int) ((long) ((double) audioFormat.getSampleRate() * duration / 1000)
                    * (audioFormat.getSampleSizeInBits() * audioFormat.getChannels() / 8));
            // Placeholder that keeps the data area starting at byte 44; processingFinished
            // overwrites it with the real header.
            output.write(new byte[HEADER_LENGTH]);
            fillFileWithEmptyBytes(duration);
        } catch (IOException e) {
            FirebaseCrash.report(new Exception("Cannot init file to record voice", e));
            Log.e("VOCABERRY", e.getMessage(), e);
        }
    }

    private void fillFileWithEmptyBytes(int duration) throws IOException {
        output.seek(HEADER_LENGTH);
        for (int i = 0; i < duration; i++) {
            output.write(new byte[bytesInMs]);
        }
        // Pads the loss from truncating bytesInMs. In the 1000 ms example, 1000*88 = 88000 bytes
        // are written, then 88200-88000 = 200 more.
        output.write(new byte[Math.max(0, audioLen - bytesInMs * duration)]);
        // Leaves the pointer at the first data byte, so the first recorded event lands right after
        // the header.
        output.seek(HEADER_LENGTH);
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        // When not recording, events pass through and nothing is written; the pointer stays where
        // it is.
        if (recording)
            try {
                // Skips the write once the descriptor is no longer valid.
                if (output.getFD().valid())
                    output.write(audioEvent.getByteBuffer());
            } catch (IOException e) {
                FirebaseCrash.report(new Exception("Cannot record another byte array in file", e));
                Log.e("VOCABERRY", e.getMessage(), e);
            }

        // Returning true lets the dispatcher pass the event on to the next processors.
        return true;
    }

    @Override
    public void processingFinished() {
        // The header always declares 16-bit PCM and audioLen as the data size, whatever number of
        // bytes was actually written.
        WaveHeader waveHeader = new WaveHeader(WaveHeader.FORMAT_PCM,
                (short) audioFormat.getChannels(),
                (int) audioFormat.getSampleRate(),
                (short) 16, audioLen);

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        try {
            if (!output.getFD().valid())
                return;

            waveHeader.write(header);
            output.seek(0);
            output.write(header.toByteArray());
            output.close();
        } catch (IOException e) {
            FirebaseCrash.report(new Exception("Cannot finished record in file", e));
            Log.e("VOCABERRY", e.getMessage(), e);
        }
    }

    void startRecording() {
        if (!recording)
            recording = true;
    }

    void stopRecording() {
        if (recording)
            recording = false;
    }

    void rewind(int currentSecond, int untilSecond) {
        int secondDiff = currentSecond - untilSecond;

        try {
            // Moves back by the difference times bytesInMs. With bytesInMs 88, current 5 and until
            // 3, the pointer moves back 176 bytes. If until is larger than current, the pointer
            // moves forward.
            long newPosition = output.getFilePointer() - secondDiff * bytesInMs;
            // Clamped so that recording never overwrites the header.
            if (newPosition < HEADER_LENGTH)
                output.seek(HEADER_LENGTH);
            else
                output.seek(newPosition);
        } catch (IOException e) {
            FirebaseCrash.report(new Exception("Cannot rewind in file", e));
            Log.e("VOCABERRY", e.getMessage(), e);        }
    }

    public void reset() {
        try {
            if (!output.getFD().valid())
                return;

            output.seek(HEADER_LENGTH);
            // Zero-fills the data area again and leaves the pointer at its start; the header stays
            // a placeholder until processingFinished.
            fillFileWithEmptyBytes(duration);
        } catch (IOException e) {
            FirebaseCrash.report(new Exception("Cannot reset record exercise", e));
            Log.e("VOCABERRY", e.getMessage(), e);
        }
    }
}

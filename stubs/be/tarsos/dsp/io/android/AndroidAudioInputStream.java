// Stand-in for TarsosDSP Android (be.tarsos.dsp.io.android.AndroidAudioInputStream): reads 16-bit samples from an AudioRecord as little-endian bytes.
package be.tarsos.dsp.io.android;

import android.media.AudioRecord;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

public class AndroidAudioInputStream implements TarsosDSPAudioInputStream {
    private final AudioRecord audioRecord;
    private final TarsosDSPAudioFormat format;
    private short[] samples = new short[0];

    public AndroidAudioInputStream(AudioRecord audioRecord, TarsosDSPAudioFormat format) {
        this.audioRecord = audioRecord;
        this.format = format;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        int count = len / 2;
        if (samples.length < count) samples = new short[count];
        // Samples are read as shorts and packed little-endian, so an odd len leaves its last byte
        // unfilled. TarsosDSP's stream passes the byte array straight to AudioRecord.read.
        int read = audioRecord.read(samples, 0, count);
        if (read < 0) return -1;
        for (int i = 0; i < read; i++) {
            b[off + 2 * i] = (byte) samples[i];
            b[off + 2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return read * 2;
    }

    @Override
    public void close() {
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        audioRecord.release();
    }

    @Override
    public TarsosDSPAudioFormat getFormat() {
        return format;
    }
}

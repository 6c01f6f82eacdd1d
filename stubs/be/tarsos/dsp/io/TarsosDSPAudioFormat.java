// Stand-in for TarsosDSP (be.tarsos.dsp.io.TarsosDSPAudioFormat): PCM format description (rate, bits, channels, sign, byte order).
package be.tarsos.dsp.io;

public class TarsosDSPAudioFormat {
    private final float sampleRate;
    private final int sampleSizeInBits;
    private final int channels;
    private final boolean signed;
    private final boolean bigEndian;

    public TarsosDSPAudioFormat(float sampleRate, int sampleSizeInBits, int channels, boolean signed, boolean bigEndian) {
        this.sampleRate = sampleRate;
        this.sampleSizeInBits = sampleSizeInBits;
        this.channels = channels;
        this.signed = signed;
        this.bigEndian = bigEndian;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public int getSampleSizeInBits() {
        return sampleSizeInBits;
    }

    public int getChannels() {
        return channels;
    }

    public int getFrameSize() {
        return (sampleSizeInBits + 7) / 8 * channels;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    /** Converts `frames` frames of 8- or 16-bit PCM to floats in [-1, 1], using the first channel of each frame. */
    public void toFloats(byte[] in, float[] out, int frames) {
        // TarsosDSP's format class has no such method, since its float conversion lives in
        // TarsosDSPAudioFloatConverter. This one handles 8 bits and reads every other size as 16.
        int frameSize = getFrameSize();
        for (int i = 0; i < frames; i++) {
            int p = i * frameSize;
            if (sampleSizeInBits == 8) {
                int v = signed ? in[p] : (in[p] & 0xFF) - 128;
                out[i] = v / 128f;
            } else {
                int hi = bigEndian ? in[p] : in[p + 1];
                int lo = bigEndian ? in[p + 1] : in[p];
                int v = (hi << 8) | (lo & 0xFF);
                if (!signed) v = (v & 0xFFFF) - 32768;
                out[i] = (short) v / 32768f;
            }
        }
    }
}

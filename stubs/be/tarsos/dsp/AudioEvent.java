// Stand-in for TarsosDSP (be.tarsos.dsp.AudioEvent): one audio buffer (floats in [-1, 1] and raw bytes) handed to processors.
package be.tarsos.dsp;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;

public class AudioEvent {
    private final TarsosDSPAudioFormat format;
    private float[] floatBuffer;
    private byte[] byteBuffer;
    private int overlap;
    private long samplesProcessed;

    public AudioEvent(TarsosDSPAudioFormat format) {
        this.format = format;
    }

    public float[] getFloatBuffer() {
        return floatBuffer;
    }

    public void setFloatBuffer(float[] floatBuffer) {
        this.floatBuffer = floatBuffer;
    }

    public byte[] getByteBuffer() {
        return byteBuffer;
    }

    public void setByteBuffer(byte[] byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    public int getBufferSize() {
        return floatBuffer.length;
    }

    public int getOverlap() {
        return overlap;
    }

    public void setOverlap(int overlap) {
        this.overlap = overlap;
    }

    public void setSamplesProcessed(long samplesProcessed) {
        this.samplesProcessed = samplesProcessed;
    }

    /** Start of this buffer in seconds. */
    public double getTimeStamp() {
        return samplesProcessed / format.getSampleRate();
    }

    /** Sound pressure level of the buffer in dB (20 log10 of the RMS amplitude). */
    public double getdBSPL() {
        double sum = 0;
        for (float v : floatBuffer) {
            sum += v * v;
        }
        double rms = Math.sqrt(sum / floatBuffer.length);
        return 20.0 * Math.log10(rms);
    }

    public boolean isSilence(double silenceThreshold) {
        return getdBSPL() < silenceThreshold;
    }
}

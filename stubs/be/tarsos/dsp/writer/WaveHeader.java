// Stand-in for TarsosDSP (be.tarsos.dsp.writer.WaveHeader): the 44-byte RIFF/WAVE header of a PCM file.
package be.tarsos.dsp.writer;

import java.io.IOException;
import java.io.OutputStream;

public class WaveHeader {
    /**
     * Only the PCM format code is defined here. TarsosDSP's WaveHeader also has A-law and µ-law
     * codes and a read method that parses a header.
     */
    public static final short FORMAT_PCM = 1;
    private static final int HEADER_LENGTH = 44;
    private final short format;
    private final short numChannels;
    private final int sampleRate;
    private final short bitsPerSample;
    private final int numBytes;

    public WaveHeader(short format, short numChannels, int sampleRate, short bitsPerSample, int numBytes) {
        this.format = format;
        this.numChannels = numChannels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.numBytes = numBytes;
    }

    /** Writes the header (little-endian fields) and returns its length. */
    public int write(OutputStream out) throws IOException {
        int blockAlign = numChannels * bitsPerSample / 8;
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, 36 + numBytes);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, 16);
        writeShort(out, format);
        writeShort(out, numChannels);
        writeInt(out, sampleRate);
        writeInt(out, sampleRate * blockAlign);
        writeShort(out, blockAlign);
        writeShort(out, bitsPerSample);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, numBytes);
        return HEADER_LENGTH;
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}

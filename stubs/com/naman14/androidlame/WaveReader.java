// Stand-in for TAndroidLame (com.naman14.androidlame.WaveReader): reads the 16-bit PCM samples of a WAV file.
package com.naman14.androidlame;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WaveReader {
    private final File file;
    private DataInputStream in;
    private int sampleRate;
    private int channels;
    private long dataLeft;

    public WaveReader(File file) {
        this.file = file;
    }

    /** Reads the RIFF header up to the start of the data chunk. */
    public void openWave() throws IOException {
        in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        String riff = readTag();
        in.readInt();
        if (!"RIFF".equals(riff) || !"WAVE".equals(readTag())) {
            throw new IOException("Not a WAV file: " + file);
        }
        while (true) {
            String tag = readTag();
            long size = readLittleInt() & 0xFFFFFFFFL;
            if ("fmt ".equals(tag)) {
                int format = readLittleShort();
                channels = readLittleShort();
                sampleRate = readLittleInt();
                in.skipBytes(6);
                int bits = readLittleShort();
                if (format != 1 || bits != 16) throw new IOException("Only 16-bit PCM WAV is supported");
                in.skipBytes((int) size - 16);
            } else if ("data".equals(tag)) {
                if (channels == 0) throw new IOException("WAV data before fmt chunk");
                dataLeft = size;
                return;
            } else {
                in.skipBytes((int) (size + (size & 1)));
            }
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Reads up to numSamples frames of the first channel; returns the count read, 0 at the end. */
    public int read(short[] dst, int numSamples) throws IOException {
        return read(dst, null, numSamples);
    }

    /** Reads up to numSamples frames, first channel into left, second (if any) into right. */
    public int read(short[] left, short[] right, int numSamples) throws IOException {
        int frameBytes = channels * 2;
        int frames = (int) Math.min(numSamples, dataLeft / frameBytes);
        for (int i = 0; i < frames; i++) {
            left[i] = (short) readLittleShort();
            for (int c = 1; c < channels; c++) {
                short v = (short) readLittleShort();
                if (c == 1 && right != null) right[i] = v;
            }
        }
        dataLeft -= (long) frames * frameBytes;
        if (frames == 0) in.close();
        return frames;
    }

    public void closeWaveFile() throws IOException {
        if (in != null) in.close();
    }

    private String readTag() throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        return new String(tag, "US-ASCII");
    }

    private int readLittleInt() throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private int readLittleShort() throws IOException {
        return Short.reverseBytes(in.readShort()) & 0xFFFF;
    }
}

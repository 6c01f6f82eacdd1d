// Stand-in for TAndroidLame (com.naman14.androidlame.AndroidLame): MP3 encoding of 16-bit PCM, done by jump3r's LameEncoder.
package com.naman14.androidlame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

public class AndroidLame {
    private final LameEncoder encoder;
    private final int channels;
    private final byte[] mp3Chunk;

    AndroidLame(LameBuilder builder) {
        channels = builder.outChannels == 1 ? 1 : 2;
        AudioFormat source = new AudioFormat(builder.inSampleRate, 16, channels, true, false);
        encoder = new LameEncoder(source, builder.outBitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO, builder.quality, false);
        if (builder.outSampleRate > 0 && builder.outSampleRate != builder.inSampleRate) {
            encoder.setFormat(source, new AudioFormat(LameEncoder.MPEG1L3, builder.outSampleRate, AudioSystem.NOT_SPECIFIED,
                    channels, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false));
        }
        mp3Chunk = new byte[encoder.getMP3BufferSize()];
    }

    /** Encodes `samples` samples per channel; returns the MP3 bytes put in mp3buf, or -1 if mp3buf is too small. */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0, p = 0; i < samples; i++) {
            p = put(pcm, p, left[i]);
            if (channels == 2) p = put(pcm, p, right[i]);
        }
        int chunk = encoder.getPCMBufferSize() / (channels * 2) * (channels * 2);
        int written = 0;
        for (int off = 0; off < pcm.length; off += chunk) {
            int n = encoder.encodeBuffer(pcm, off, Math.min(chunk, pcm.length - off), mp3Chunk);
            if (written + n > mp3buf.length) return -1;
            System.arraycopy(mp3Chunk, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    /** Emits the frames still held by the encoder. */
    public int flush(byte[] mp3buf) {
        int n = encoder.encodeFinish(mp3Chunk);
        if (n > mp3buf.length) return -1;
        System.arraycopy(mp3Chunk, 0, mp3buf, 0, n);
        return n;
    }

    /** Releases the encoder. */
    public void close() {
        encoder.close();
    }

    private static int put(byte[] pcm, int p, short v) {
        pcm[p] = (byte) v;
        pcm[p + 1] = (byte) (v >> 8);
        return p + 2;
    }
}

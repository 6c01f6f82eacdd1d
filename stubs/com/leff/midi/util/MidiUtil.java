// Stand-in for android-midi-lib (com.leff.midi.util.MidiUtil): byte helpers for standard MIDI files.
package com.leff.midi.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MidiUtil {
    /** The lowest byteCount bytes of value, most significant first. */
    public static byte[] intToBytes(int value, int byteCount) {
        byte[] bytes = new byte[byteCount];
        for (int i = byteCount - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    public static int bytesToInt(byte[] bytes, int off, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) value = (value << 8) | (bytes[off + i] & 0xFF);
        return value;
    }

    public static long readVariableLength(InputStream in) throws IOException {
        long value = 0;
        int b;
        do {
            b = in.read();
            if (b < 0) throw new IOException("Unexpected end of MIDI data");
            value = (value << 7) | (b & 0x7F);
        } while ((b & 0x80) != 0);
        return value;
    }

    public static void writeVariableLength(OutputStream out, long value) throws IOException {
        int bits = 64 - Long.numberOfLeadingZeros(value);
        for (int shift = (bits - 1) / 7 * 7; shift > 0; shift -= 7) {
            out.write((int) ((value >> shift) & 0x7F) | 0x80);
        }
        out.write((int) (value & 0x7F));
    }

    public static byte[] readBytes(InputStream in, int count) throws IOException {
        byte[] bytes = new byte[count];
        int off = 0;
        while (off < count) {
            int n = in.read(bytes, off, count - off);
            if (n < 0) throw new IOException("Unexpected end of MIDI data");
            off += n;
        }
        return bytes;
    }
}

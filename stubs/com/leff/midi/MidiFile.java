// Stand-in for android-midi-lib (com.leff.midi.MidiFile): a standard MIDI file (MThd header and its MTrk tracks).
package com.leff.midi;

import com.leff.midi.util.MidiUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MidiFile {
    public static final byte[] IDENTIFIER = {'M', 'T', 'h', 'd'};
    private static final byte[] TRACK_IDENTIFIER = {'M', 'T', 'r', 'k'};
    private int mType;
    private final int mResolution;
    private final ArrayList<MidiTrack> mTracks = new ArrayList<>();

    public MidiFile(int resolution) {
        mResolution = resolution;
    }

    /** Reads the header and the announced tracks; chunks of other kinds are skipped. */
    public MidiFile(InputStream in) throws IOException {
        byte[] header = MidiUtil.readBytes(in, 8);
        if (!Arrays.equals(Arrays.copyOf(header, 4), IDENTIFIER)) throw new IOException("Not a MIDI file");
        byte[] body = MidiUtil.readBytes(in, MidiUtil.bytesToInt(header, 4, 4));
        if (body.length < 6) throw new IOException("Short MIDI header");
        mType = MidiUtil.bytesToInt(body, 0, 2);
        int trackCount = MidiUtil.bytesToInt(body, 2, 2);
        mResolution = MidiUtil.bytesToInt(body, 4, 2);
        while (mTracks.size() < trackCount) {
            byte[] chunk = MidiUtil.readBytes(in, 8);
            byte[] data = MidiUtil.readBytes(in, MidiUtil.bytesToInt(chunk, 4, 4));
            if (Arrays.equals(Arrays.copyOf(chunk, 4), TRACK_IDENTIFIER)) {
                mTracks.add(new MidiTrack(data));
            }
        }
    }

    /** Format 0 holds one track; with more than one it is written as format 1. */
    public int getType() {
        return mType == 0 && mTracks.size() > 1 ? 1 : mType;
    }

    public int getResolution() {
        return mResolution;
    }

    public int getTrackCount() {
        return mTracks.size();
    }

    public ArrayList<MidiTrack> getTracks() {
        return mTracks;
    }

    public long getLengthInTicks() {
        long length = 0;
        for (MidiTrack track : mTracks) {
            length = Math.max(length, track.getLengthInTicks());
        }
        return length;
    }

    public void addTrack(MidiTrack track) {
        mTracks.add(track);
    }

    public void addTrack(MidiTrack track, int pos) {
        mTracks.add(Math.min(pos, mTracks.size()), track);
    }

    public void removeTrack(int pos) {
        if (pos >= 0 && pos < mTracks.size()) mTracks.remove(pos);
    }
}

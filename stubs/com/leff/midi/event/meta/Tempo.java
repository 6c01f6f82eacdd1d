// Stand-in for android-midi-lib (com.leff.midi.event.meta.Tempo): tempo meta event (type 0x51), microseconds per quarter note.
package com.leff.midi.event.meta;

import com.leff.midi.util.MidiUtil;

public class Tempo extends MetaEvent {
    private int mMpqn;
    private float mBpm;

    public Tempo(long tick, long delta, int mpqn) {
        super(tick, delta, TEMPO, null);
        mMpqn = mpqn;
        mBpm = 60000000f / mpqn;
    }

    public int getMpqn() {
        return mMpqn;
    }

    public float getBpm() {
        return mBpm;
    }

    /**
     * In this stub the new mpqn is rounded to the nearest microsecond; the library truncates the
     * quotient.
     */
    public void setBpm(float bpm) {
        mBpm = bpm;
        mMpqn = Math.round(60000000f / bpm);
    }

    @Override
    protected byte[] getData() {
        return MidiUtil.intToBytes(mMpqn, 3);
    }
}

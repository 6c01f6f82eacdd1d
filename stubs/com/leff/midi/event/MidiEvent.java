// Stand-in for android-midi-lib (com.leff.midi.event.MidiEvent): a timed track event, ordered by tick, then by creation.
package com.leff.midi.event;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

public abstract class MidiEvent implements Comparable<MidiEvent> {
    private static final AtomicLong SERIAL = new AtomicLong();
    private final long serial = SERIAL.getAndIncrement();
    protected long mTick;
    protected long mDelta;

    protected MidiEvent(long tick, long delta) {
        mTick = tick;
        mDelta = delta;
    }

    public long getTick() {
        return mTick;
    }

    /** Ticks since the previous event of the track (set when read or written). */
    public long getDelta() {
        return mDelta;
    }

    public void setDelta(long delta) {
        mDelta = delta;
    }

    /** Writes the event without its delta time. */
    public abstract void writeEvent(OutputStream out) throws IOException;

    @Override
    public int compareTo(MidiEvent other) {
        int byTick = Long.compare(mTick, other.mTick);
        return byTick != 0 ? byTick : Long.compare(serial, other.serial);
    }
}

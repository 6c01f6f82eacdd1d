// Stand-in for android-midi-lib (com.leff.midi.event.SystemExclusiveEvent): a SysEx message, kept as raw bytes.
package com.leff.midi.event;

import com.leff.midi.util.MidiUtil;

import java.io.IOException;
import java.io.OutputStream;

public class SystemExclusiveEvent extends MidiEvent {
    private final int mStatus;
    private final byte[] mData;

    public SystemExclusiveEvent(int status, long tick, long delta, byte[] data) {
        super(tick, delta);
        mStatus = status;
        mData = data;
    }

    @Override
    public void writeEvent(OutputStream out) throws IOException {
        out.write(mStatus);
        MidiUtil.writeVariableLength(out, mData.length);
        out.write(mData);
    }
}

// Stand-in for android-midi-lib (com.leff.midi.MidiTrack): the events of one MTrk chunk, read from and written as standard MIDI.
package com.leff.midi;

import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.SystemExclusiveEvent;
import com.leff.midi.event.meta.MetaEvent;
import com.leff.midi.util.MidiUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.TreeSet;

public class MidiTrack {
    private static final byte[] IDENTIFIER = {'M', 'T', 'r', 'k'};
    private final TreeSet<MidiEvent> mEvents = new TreeSet<>();
    /** Ticks from the last event to the end of the track; the end-of-track event itself is not kept in the set. */
    private long mEndOfTrackDelta;

    public MidiTrack() {
    }

    /** Parses the body of an MTrk chunk (running status allowed; reading ends at end-of-track). */
    MidiTrack(byte[] data) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        long tick = 0;
        int running = 0;
        while (in.available() > 0) {
            long delta = MidiUtil.readVariableLength(in);
            tick += delta;
            int status = in.read();
            int first = -1;
            if (status < 0x80) {
                if (running == 0) throw new IOException("Running status without a previous status");
                first = status;
                status = running;
            }
            if (status == 0xFF) {
                int type = in.read();
                byte[] body = MidiUtil.readBytes(in, (int) MidiUtil.readVariableLength(in));
                if (type == MetaEvent.END_OF_TRACK) {
                    mEndOfTrackDelta = delta;
                    break;
                }
                mEvents.add(MetaEvent.create(tick, delta, type, body));
            } else if (status == 0xF0 || status == 0xF7) {
                byte[] body = MidiUtil.readBytes(in, (int) MidiUtil.readVariableLength(in));
                mEvents.add(new SystemExclusiveEvent(status, tick, delta, body));
            } else if (status >= 0xF0) {
                throw new IOException("Unexpected status byte " + status);
            } else {
                running = status;
                int type = status >> 4;
                int value1 = first >= 0 ? first : in.read();
                int value2 = ChannelEvent.hasOneDataByte(type) ? 0 : in.read();
                if (value1 < 0 || value2 < 0) throw new IOException("Unexpected end of track");
                mEvents.add(ChannelEvent.create(tick, delta, type, status & 0x0F, value1, value2));
            }
        }
    }

    public TreeSet<MidiEvent> getEvents() {
        return mEvents;
    }

    public int getEventCount() {
        return mEvents.size();
    }

    /** Tick of the end of the track: last event plus the end-of-track delta. */
    public long getLengthInTicks() {
        return (mEvents.isEmpty() ? 0 : mEvents.last().getTick()) + mEndOfTrackDelta;
    }

    public void setEndOfTrackDelta(long delta) {
        mEndOfTrackDelta = delta;
    }

    public void insertEvent(MidiEvent event) {
        mEvents.add(event);
    }

    public boolean removeEvent(MidiEvent event) {
        return mEvents.remove(event);
    }

    /** Writes the MTrk chunk; deltas are recomputed from the ticks and an end-of-track event closes it. */
    public void writeToFile(OutputStream out) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        long lastTick = 0;
        for (MidiEvent event : mEvents) {
            event.setDelta(event.getTick() - lastTick);
            lastTick = event.getTick();
            MidiUtil.writeVariableLength(body, event.getDelta());
            event.writeEvent(body);
        }
        MidiUtil.writeVariableLength(body, mEndOfTrackDelta);
        body.write(new byte[]{(byte) 0xFF, MetaEvent.END_OF_TRACK, 0});
        out.write(IDENTIFIER);
        out.write(MidiUtil.intToBytes(body.size(), 4));
        body.writeTo(out);
    }
}

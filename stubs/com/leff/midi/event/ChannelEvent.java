// Stand-in for android-midi-lib (com.leff.midi.event.ChannelEvent): a channel voice message (status nibble, channel, data bytes).
package com.leff.midi.event;

import java.io.IOException;
import java.io.OutputStream;

public class ChannelEvent extends MidiEvent {
    public static final int NOTE_OFF = 0x8, NOTE_ON = 0x9, PROGRAM_CHANGE = 0xC, CHANNEL_AFTERTOUCH = 0xD;
    protected final int mType;
    protected int mChannel;
    protected int mValue1;
    protected int mValue2;

    protected ChannelEvent(long tick, long delta, int type, int channel, int value1, int value2) {
        super(tick, delta);
        mType = type;
        mChannel = channel & 0x0F;
        mValue1 = value1;
        mValue2 = value2;
    }

    public static ChannelEvent create(long tick, long delta, int type, int channel, int value1, int value2) {
        switch (type) {
            case NOTE_ON:
                return new NoteOn(tick, delta, channel, value1, value2);
            case NOTE_OFF:
                return new NoteOff(tick, delta, channel, value1, value2);
            case PROGRAM_CHANGE:
                return new ProgramChange(tick, delta, channel, value1);
            // Controller, pitch bend and aftertouch messages stay plain ChannelEvent objects here,
            // whereas the library builds a subclass for each of these types.
            default:
                return new ChannelEvent(tick, delta, type, channel, value1, value2);
        }
    }

    /** Program change and channel aftertouch carry one data byte, the rest two. */
    public static boolean hasOneDataByte(int type) {
        return type == PROGRAM_CHANGE || type == CHANNEL_AFTERTOUCH;
    }

    public int getChannel() {
        return mChannel;
    }

    @Override
    public void writeEvent(OutputStream out) throws IOException {
        out.write(mType << 4 | mChannel);
        out.write(mValue1 & 0x7F);
        if (!hasOneDataByte(mType)) out.write(mValue2 & 0x7F);
    }
}

// Stand-in for android-midi-lib (com.leff.midi.event.meta.MetaEvent): a meta event (FF type length data); unknown types keep their raw bytes.
package com.leff.midi.event.meta;

import com.leff.midi.event.MidiEvent;
import com.leff.midi.util.MidiUtil;

import java.io.IOException;
import java.io.OutputStream;

public class MetaEvent extends MidiEvent {
    public static final int TEXT_EVENT = 0x01, TRACK_NAME = 0x03, END_OF_TRACK = 0x2F, TEMPO = 0x51;
    protected final int mType;
    private final byte[] mData;

    protected MetaEvent(long tick, long delta, int type, byte[] data) {
        super(tick, delta);
        mType = type;
        mData = data;
    }

    /**
     * Only text, track-name and three-byte tempo bodies get their own classes here; other types,
     * such as time or key signatures, stay generic, unlike the library, which parses them.
     */
    public static MetaEvent create(long tick, long delta, int type, byte[] data) {
        switch (type) {
            case TEXT_EVENT:
                return new Text(tick, delta, TextualMetaEvent.decode(data));
            case TRACK_NAME:
                return new TrackName(tick, delta, TextualMetaEvent.decode(data));
            case TEMPO:
                return data.length == 3 ? new Tempo(tick, delta, MidiUtil.bytesToInt(data, 0, 3)) : new MetaEvent(tick, delta, type, data);
            default:
                return new MetaEvent(tick, delta, type, data);
        }
    }

    protected byte[] getData() {
        return mData;
    }

    @Override
    public void writeEvent(OutputStream out) throws IOException {
        byte[] data = getData();
        out.write(0xFF);
        out.write(mType);
        MidiUtil.writeVariableLength(out, data.length);
        out.write(data);
    }
}

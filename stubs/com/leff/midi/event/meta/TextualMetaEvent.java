// Stand-in for android-midi-lib (com.leff.midi.event.meta.TextualMetaEvent): a meta event carrying text (UTF-8).
package com.leff.midi.event.meta;

import java.nio.charset.StandardCharsets;

public abstract class TextualMetaEvent extends MetaEvent {
    protected String mText;

    protected TextualMetaEvent(long tick, long delta, int type, String text) {
        super(tick, delta, type, null);
        mText = text;
    }

    static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    protected byte[] getData() {
        return mText.getBytes(StandardCharsets.UTF_8);
    }
}

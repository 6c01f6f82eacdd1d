// Stand-in for android-midi-lib (com.leff.midi.event.meta.Text): a text meta event (type 0x01).
package com.leff.midi.event.meta;

public class Text extends TextualMetaEvent {

    public Text(long tick, long delta, String text) {
        super(tick, delta, TEXT_EVENT, text);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}

// Stand-in for android-midi-lib (com.leff.midi.event.meta.TrackName): the track name meta event (type 0x03).
package com.leff.midi.event.meta;

public class TrackName extends TextualMetaEvent {

    public TrackName(long tick, long delta, String name) {
        super(tick, delta, TRACK_NAME, name);
    }

    public String getTrackName() {
        return mText;
    }

    public void setName(String name) {
        mText = name;
    }
}

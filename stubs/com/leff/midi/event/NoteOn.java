// Stand-in for android-midi-lib (com.leff.midi.event.NoteOn): starts a note (velocity 0 also ends one).
package com.leff.midi.event;

public class NoteOn extends ChannelEvent {

    public NoteOn(long tick, int channel, int note, int velocity) {
        this(tick, 0, channel, note, velocity);
    }

    public NoteOn(long tick, long delta, int channel, int note, int velocity) {
        super(tick, delta, NOTE_ON, channel, note, velocity);
    }

    public int getNoteValue() {
        return mValue1;
    }

    public void setNoteValue(int note) {
        mValue1 = note;
    }

    public int getVelocity() {
        return mValue2;
    }

    public void setVelocity(int velocity) {
        mValue2 = velocity;
    }
}

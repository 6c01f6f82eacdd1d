// Stand-in for android-midi-lib (com.leff.midi.event.NoteOff): ends a note.
package com.leff.midi.event;

public class NoteOff extends ChannelEvent {

    public NoteOff(long tick, int channel, int note, int velocity) {
        this(tick, 0, channel, note, velocity);
    }

    public NoteOff(long tick, long delta, int channel, int note, int velocity) {
        super(tick, delta, NOTE_OFF, channel, note, velocity);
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

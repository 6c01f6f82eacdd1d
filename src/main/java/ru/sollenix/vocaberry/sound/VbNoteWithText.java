package ru.sollenix.vocaberry.sound;

import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.meta.Text;

import ru.sollenix.vocaberry.domain.userdata.VbNote;

/**
 * A vocal note with the lyric sung on it.
 */
public class VbNoteWithText {
    private final long startTick;
    private final VbNote note;
    private final VbText text;

    public VbNoteWithText(long startTick, VbNote note, VbText text) {
        this.startTick = startTick;
        this.note = note;
        this.text = text;
    }

    public long getStartTick() {
        return startTick;
    }

    /**
     * The lyric as a MIDI text event at the note's start, for the "words" track.
     */
    public MidiEvent toMidiText() {
        return new Text(startTick, 0, text.midiTextStr());
    }
}

/*
 * Holds two final notes bounding a span and answers queries over it, most of them through the list
 * from NoteSign.notesInRange. That list is rebuilt on every call to middleNote, size and indexOf.
 * diff scores how far two ranges differ, distanceFrom gives semitones outside the range, and
 * makeWidther returns a range covering both inputs.
 */
package ru.sollenix.vocaberry.sound;

import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.music.Tonika;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;

public class NoteRange {
    private final NoteSign lowestNote;
    private final NoteSign highestNote;


    public NoteRange(NoteSign lowestNote, NoteSign highestNote) {
        this.lowestNote = lowestNote;
        this.highestNote = highestNote;
    }

    public NoteRange(VbVocalRange vocalRange) {
        this.lowestNote = vocalRange.getLowNote();
        this.highestNote = vocalRange.getHighNote();
    }

    public NoteSign high() {
        return highestNote;
    }

    public NoteSign low() {
        return lowestNote;
    }

    /**
     * Returns the first note, in notesInRange order, whose name matches the root tone, or
     * UNDEFINED if the range holds none.
     */
    public NoteSign findLowestNote(Tonika rootTone) {
      return  NoteSign.notesInRange(lowestNote, highestNote)
                .stream()
                .filter(note -> note.getNoteName().equals(rootTone.getName()))
                .findFirst()
                .orElse(NoteSign.UNDEFINED);
    }


    @Override
    public String toString() {
        return "NoteRange{" +
                "lowestNote=" + lowestNote.fullName() +
                ", highestNote=" + highestNote.fullName() +
                '}';
    }

    public NoteSign middleNote() {
        List<NoteSign> notes = NoteSign.notesInRange(low(), high());
        // Integer division picks the upper of the two middle notes for an even count, e.g. 4 notes
        // give index 2; an empty list throws.
        int middleIndex = notes.size() / 2;
        return notes.get(middleIndex);
    }

    public int size() {
        return NoteSign.notesInRange(low(), high()).size();
    }

    public int indexOf(NoteSign needNote) {
        List<NoteSign> noteSigns = NoteSign.notesInRange(low(), high());
        int idx = noteSigns.indexOf(needNote);
        if (idx >= 0) return idx;
        // A note outside the range maps to the last index rather than -1.
        return noteSigns.size() - 1;
    }

    public int diff(NoteRange diffNotRange) {
        double semitonesLowNotesDiff = Math.pow(diffNotRange.low().diffInSemitones(low()), 1.5);
        // Each end's semitone gap is raised to the power 1.5 so large shifts weigh more than
        // linearly, e.g. gaps 4 and 1 give 8 + 1 = 9 after truncation.
        double semitonesHighNotesDiff = Math.pow(diffNotRange.high().diffInSemitones(high()), 1.5);
        return (int) (semitonesLowNotesDiff + semitonesHighNotesDiff);
    }

    public boolean contains(final NoteSign note) {
        return note.inRange(low(), high());
    }

    public int distanceFrom(NoteSign noteSign) {
        Integer moreThanHigh = noteSign.moreThanInSemitones(high());
        // A positive comparison against high() is returned as is; a negative one against low() is
        // returned next; anything else counts as inside and gives 0.
        if (moreThanHigh > 0) return moreThanHigh;
        Integer lessThanLow = noteSign.moreThanInSemitones(low());
        if (lessThanLow < 0) return lessThanLow;
        return 0;
    }

    public boolean freqInHzInRange(float pitchInHz) {
        double lowFreq = low().getFrequencyHz().doubleValue();
        double highFreq = high().getFrequencyHz().doubleValue();
        // Both bounds are inclusive, compared in hertz rather than by note.
        return pitchInHz >= lowFreq && pitchInHz <= highFreq;
    }

    public NoteRange makeWidther(NoteRange nextRange) {
        NoteSign lowNote = low();
        NoteSign highNote = high();

        // Keeps the lower of the two lows and the higher of the two highs by MIDI number; on a tie
        // this range's own note is kept.
        NoteSign lowNoteNew = lowNote.getMidi() > nextRange.low().getMidi() ? nextRange.low() : lowNote;
        NoteSign highNoteNew = highNote.getMidi() < nextRange.high().getMidi() ? nextRange.high() : highNote;

        return new NoteRange(lowNoteNew, highNoteNew);
    }
}

/*
 * A chord name made of a tonic and a mode. It can be parsed from a string, transposed by
 * semitones, compared by value and printed back as the tonic name followed by the mode's printed
 * form.
 */
package ru.sollenix.vocaberry.sound;

import ru.sollenix.vocaberry.domain.music.Tonika;

public class VbChordSign {
    private final Tonika tonika;
    private final ChordMode chordMode;

    public VbChordSign(Tonika tonika, ChordMode chordMode) {
        this.tonika = tonika;
        this.chordMode = chordMode;
    }

    /**
     * Both parts are read from the start of the same string, each factory taking what it
     * recognises there.
     */
    public static VbChordSign fromString(String chordSign) {
        return new VbChordSign(
                Tonika.fromStartString(chordSign),
                ChordMode.fromStartString(chordSign)
        );
    }

    /**
     * Only the tonic moves and the mode is kept; a new sign is returned and this one is unchanged.
     */
    public VbChordSign plusSemitones(Integer semitones) {
        return new VbChordSign(tonika.noteWithDifference(semitones), chordMode);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        VbChordSign chordSign = (VbChordSign) obj;

        // Tonic and mode are compared with ==, so equality holds only when both refer to the same
        // instances.
        return tonika == chordSign.tonika && chordMode == chordSign.chordMode;
    }

    @Override
    public String toString() {
        return tonika.getName() + chordMode.print();
    }

    public Tonika getTonika() {
        return tonika;
    }
}

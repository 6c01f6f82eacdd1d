package ru.sollenix.vocaberry.domain.music;

/**
 * Scale type of a tonality; the steps are semitones above the root.
 */
public enum MusicToneType {
    MAJOR_NATURAL("", new int[]{0, 2, 4, 5, 7, 9, 11}),
    MINOR_NATURAL("m", new int[]{0, 2, 3, 5, 7, 8, 10});

    private final String shortName;
    private final int[] steps;

    MusicToneType(String shortName, int[] steps) {
        this.shortName = shortName;
        this.steps = steps;
    }

    /**
     * Suffix after the root in a tonality name: "" for major, "m" for minor ("Am").
     */
    public String shortName() {
        return shortName;
    }

    /**
     * Whether the note belongs to the scale built on the root (Tonika constants run C..H).
     */
    public boolean hasNote(Tonika tonika, NoteSign noteSign) {
        Tonika noteTonika = noteSign.tonika();
        if (tonika == Tonika.NONE || noteTonika == Tonika.NONE) {
            return false;
        }
        int distance = Math.floorMod(noteTonika.ordinal() - tonika.ordinal(), 12);
        for (int step : steps) {
            if (step == distance) {
                return true;
            }
        }
        return false;
    }
}

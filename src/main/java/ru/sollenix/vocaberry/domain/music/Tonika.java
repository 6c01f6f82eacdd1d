package ru.sollenix.vocaberry.domain.music;

/**
 * The twelve pitch classes, from C to H (B in English notation), plus NONE for an unknown root.
 * Names match NoteSign.getNoteName().
 */
public enum Tonika {
    C("C"),
    C_SHARP("C#"),
    D("D"),
    D_SHARP("D#"),
    E("E"),
    F("F"),
    F_SHARP("F#"),
    G("G"),
    G_SHARP("G#"),
    A("A"),
    A_SHARP("A#"),
    H("H"),
    NONE("");

    private static final int SEMITONES = 12;

    private final String noteName;

    Tonika(String name) {
        this.noteName = name;
    }

    public String getName() {
        return noteName;
    }

    /**
     * Reads the root from the start of a tonality or chord name: two characters when the second is '#',
     * else one. "C#m" gives C_SHARP, "Am" gives A; "B" is read as H. Anything else is NONE.
     */
    public static Tonika fromStartString(String string) {
        if (string == null || string.isEmpty()) {
            return NONE;
        }
        String root = string.length() >= 2 && string.charAt(1) == '#'
                ? string.substring(0, 2) : string.substring(0, 1);
        root = root.toUpperCase();
        if (root.startsWith("B")) {
            root = "H" + root.substring(1);
        }
        for (Tonika tonika : values()) {
            if (tonika != NONE && tonika.noteName.equals(root)) {
                return tonika;
            }
        }
        return NONE;
    }

    /**
     * Moves the root by semitones, wrapping around the octave: A plus 3 gives C. NONE stays NONE.
     */
    public Tonika noteWithDifference(Integer difference) {
        if (this == NONE) {
            return NONE;
        }
        int index = Math.floorMod(ordinal() + difference, SEMITONES);
        return values()[index];
    }

    /**
     * This root in the given octave, e.g. A with 4 gives A_4.
     */
    public NoteSign noteSignWithOctave(int octave) {
        return NoteSign.valueOf(name() + "_" + octave);
    }
}

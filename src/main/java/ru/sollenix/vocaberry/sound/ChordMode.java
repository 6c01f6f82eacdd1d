/*
 * Chord qualities, each with the suffix it prints after the root note; parsing strips the root and
 * matches the rest against these suffixes.
 */
package ru.sollenix.vocaberry.sound;

public enum ChordMode {
    MAJOR(""),
    MINOR("m"),
    SIX_MAJOR("6"),
    SEVEN_MAJOR("7"),
    NINTH_MAJOR("9"),
    SIX_MINOR("m6"),
    SEVEN_MINOR("m7"),
    SEVEN_FULL_MAJOR("maj7"),
    DIM("dim"),
    PLUS("+"),
    SUS("sus"),
    UNDEFINED("-");

    private final String print;

    ChordMode(String print) {
        this.print = print;
    }

    /**
     * Drops two characters when the string contains '#' anywhere, else one, then lowercases:
     * "C#m7" gives SEVEN_MINOR, "Am" gives MINOR and "C" gives MAJOR. The string must be long
     * enough for that cut, or substring throws.
     */
    public static ChordMode fromStartString(String string) {
        if (string.contains("#")) {
            return fromString(string.substring(2).toLowerCase());
        } else {
            return fromString(string.substring(1).toLowerCase());
        }
    }

    /**
     * Returns the first constant, in declaration order, whose suffix equals the text, else
     * UNDEFINED.
     */
    private static ChordMode fromString(String print) {
        for (ChordMode mode : ChordMode.values()) {
            if (print.equals(mode.print())) {
                return mode;
            }
        }
        return UNDEFINED;
    }

    public String print() {
        return print;
    }
}

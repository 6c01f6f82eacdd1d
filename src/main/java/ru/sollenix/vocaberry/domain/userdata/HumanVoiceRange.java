/*
 * Six voice types, each tied to a note span, a display string resource and a stored name, with
 * lookups from a sung span or from a stored name and a test for neighbouring types. byNoteRange
 * scores every constant by NoteRange.diff against the requested span through compareDiff and keeps
 * the lowest score. byDbName goes the other way, from persisted text to a constant. closeEnough
 * links the first three constants in one chain and the last three in another.
 */
package ru.sollenix.vocaberry.domain.userdata;

import com.annimon.stream.Stream;

import java.util.Arrays;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.NoteRange;

public enum HumanVoiceRange {
    SOPRANO(new NoteRange(NoteSign.C_4, NoteSign.C_6), R.string.soprano, "SOPRANO"),
    MEZZO_SOPRANO(new NoteRange(NoteSign.A_3, NoteSign.A_5), R.string.mezzo_soprano, "MEZZO-SOPRANO"),
    CONTRALTO(new NoteRange(NoteSign.F_3, NoteSign.F_5), R.string.contralto, "CONTRALTO"),

    TENOR(new NoteRange(NoteSign.C_3, NoteSign.C_5), R.string.tenor, "TENOR"),
    BARITONE(new NoteRange(NoteSign.A_2, NoteSign.A_4), R.string.baritone, "BARITONE"),
    BASS(new NoteRange(NoteSign.E_2, NoteSign.E_4), R.string.bass, "BASS")
    ;

    private NoteRange vocalRange;

    private int stringRes;

    /**
     * Stored text read by byDbName; it differs from the constant name only for MEZZO_SOPRANO,
     * which is kept as "MEZZO-SOPRANO".
     */
    private String dbName;

    HumanVoiceRange(final NoteRange vocalRange, final int stringRes, String dbName) {
        this.vocalRange = vocalRange;
        this.stringRes = stringRes;
        this.dbName = dbName;
    }

    public NoteRange getNoteRange() {
        return vocalRange;
    }

    public int getStringRes() {
        return stringRes;
    }

    public static HumanVoiceRange byNoteRange(final NoteSign low, final NoteSign high) {
        // Each comparison rebuilds the requested NoteRange and compares the integers from
        // NoteRange.diff; with six constants the stream is never empty, so the orElse(null) branch
        // is not reached.
        return Stream.ofNullable(Arrays.asList(HumanVoiceRange.values()))
                .min((o1, o2) -> compareDiff(o1, o2, new NoteRange(low, high)))
                .orElse(null);
    }

    public static HumanVoiceRange byDbName(final String dbName) {
        // Matching ignores case, so "bass" finds BASS, but "MEZZO_SOPRANO" with an underscore
        // gives null; a null argument matches no constant and also gives null.
        return Stream.ofNullable(HumanVoiceRange.values())
                .filter(i -> i.dbName.equalsIgnoreCase(dbName))
                .findFirst()
                .orElse(null);
    }

    private static int compareDiff(final HumanVoiceRange o1,
            final HumanVoiceRange o2,
            final NoteRange standardRange) {
        // Boxes the first difference so that Integer.compareTo can order the pair; a negative
        // result means o1 has the smaller diff and is preferred by min.
        return Integer.valueOf(o1.getNoteRange().diff(standardRange)).compareTo((o2.getNoteRange().diff(standardRange)));
    }

    // True for the same range or a neighbouring one
    public boolean closeEnough(final HumanVoiceRange userRange) {
        if (userRange == this) {
            return true;
        }
        // Switching on this rather than on the argument lets a null userRange fall through to
        // false. Each link appears from both sides, yet SOPRANO and CONTRALTO are not close, and
        // neither are CONTRALTO and TENOR.
        switch (this) {
            case SOPRANO:
                if (userRange == MEZZO_SOPRANO) {
                    return true;
                }
                break;
            case MEZZO_SOPRANO:
                if (userRange == SOPRANO) {
                    return true;
                }
                if (userRange == CONTRALTO) {
                    return true;
                }
                break;
            case CONTRALTO:
                if (userRange == MEZZO_SOPRANO) {
                    return true;
                }
                break;
            case BARITONE:
                if (userRange == BASS) {
                    return true;
                }
                if (userRange == TENOR) {
                    return true;
                }
                break;
            case TENOR:
                if (userRange == BARITONE) {
                    return true;
                }
                break;
            case BASS:
                if (userRange == BARITONE) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}

/*
 * Persisted vocal range that stores its low and high notes as NoteSign constant names and turns
 * them back into a VbVocalRange with NoteSign.valueOf. Its primary key is also always 1, so only
 * one range is stored.
 */
package ru.sollenix.vocaberry.domain.userdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class RealmVbVocalRange extends RealmObject {

    private String lowNote;

    private String highNote;

    @PrimaryKey
    private int primaryKey;

    public RealmVbVocalRange() {
        this.primaryKey = 1;
    }

    public RealmVbVocalRange(final String lowNote, final String highNote) {
        this.primaryKey = 1;
        setLowNote(lowNote);
        setHighNote(highNote);
    }

    public RealmVbVocalRange(final VbVocalRange vocalRange) {
        this.primaryKey = 1;
        setLowNote(vocalRange.getLowNote().name());
        setHighNote(vocalRange.getHighNote().name());

    }

    public String getLowNote() {
        return lowNote;
    }

    public void setLowNote(final String lowNote) {
        this.lowNote = lowNote;
    }

    public String getHighNote() {
        return highNote;
    }

    public void setHighNote(final String highNote) {
        this.highNote = highNote;
    }

    public VbVocalRange toVocalRange() {
        // A stored name that is not a NoteSign constant makes valueOf throw
        // IllegalArgumentException, and a null name, as left by the no-argument constructor,
        // throws NullPointerException.
        return new VbVocalRange(NoteSign.valueOf(getLowNote()), NoteSign.valueOf(getHighNote()));
    }
}

/*
 * Persisted pair of tone and tempo percentages for an exercise attempt. hitNotes scales the weaker
 * of the two into a note count: tone 80 and tempo 60 over 7 notes gives 60 × 7 / 100 = 4.2, which
 * truncates to 4.
 */
package ru.sollenix.vocaberry.domain.userdata;

import io.realm.RealmObject;

import java.io.Serializable;

public class VbUserExerciseAccuracy extends RealmObject implements Serializable {
    private Long tone;
    private Long tempo;

    public VbUserExerciseAccuracy(final Long tone, final Long tempo) {
        this.tone = tone;
        this.tempo = tempo;
    }

    public VbUserExerciseAccuracy() {
    }

    public Long tone() {
        return tone;
    }

    public void setTone(final Long tone) {
        this.tone = tone;
    }

    public Long tempo() {
        return tempo;
    }

    public void setTempo(final Long tempo) {
        this.tempo = tempo;
    }

    public boolean notEmpty() {
        // Both fields are unboxed here, so a null tone or tempo throws NullPointerException.
        return tone() != 0 || tempo() != 0;
    }

    public int hitNotes(final int all) {
        return (int) (Math.min(tempo(), tone()) * all / 100d);
    }
}

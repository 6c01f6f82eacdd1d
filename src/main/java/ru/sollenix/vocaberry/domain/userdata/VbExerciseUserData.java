/*
 * Persisted per-exercise record keyed by its GUID, with an optional VbUserExerciseAccuracy. The
 * one-argument constructor leaves the accuracy null until setAccuracy is called, and the
 * no-argument one leaves the GUID null as well.
 */
package ru.sollenix.vocaberry.domain.userdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class VbExerciseUserData extends RealmObject implements Serializable {

    @PrimaryKey
    private String exerciseGuid;

    private VbUserExerciseAccuracy accuracy;

    public VbExerciseUserData(final String exerciseGuid) {
        this.exerciseGuid = exerciseGuid;
    }

    public VbExerciseUserData(final String exerciseGuid,
            final VbUserExerciseAccuracy tempoAccuracy) {
        this.exerciseGuid = exerciseGuid;
        this.accuracy = tempoAccuracy;
    }

    public VbExerciseUserData() {
    }

    public VbUserExerciseAccuracy getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(final VbUserExerciseAccuracy accuracy) {
        this.accuracy = accuracy;
    }

    public String getExerciseGuid() {
        return exerciseGuid;
    }
}

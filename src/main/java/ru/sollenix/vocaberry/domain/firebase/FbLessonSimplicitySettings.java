/*
 * Holds the three settings that FbLesson turns into LessonCalcResultSettings: a start value in
 * milliseconds and two fractional values for note frequency and duration. Realm stores it inside a
 * lesson, and Firebase fills it while skipping unknown properties. FbLesson's full constructors
 * create it with 100, 0.5 and 0.5, and calcResultSettings passes the values on in field order.
 */
package ru.sollenix.vocaberry.domain.firebase;

import com.google.firebase.database.IgnoreExtraProperties;

import io.realm.RealmObject;

import java.io.Serializable;

@IgnoreExtraProperties
public class FbLessonSimplicitySettings extends RealmObject implements Serializable {

    /**
     * Boxed fields, so a record that lacks a value leaves null, which is passed unchanged into
     * LessonCalcResultSettings.
     */
    private Long startSingSimplicityMs;
    private Float singNoteFreqSimplicity;
    private Float singDurationSimplicity;

    /**
     * No-argument constructor needed by Realm and Firebase deserialization.
     */
    public FbLessonSimplicitySettings() {
    }

    public FbLessonSimplicitySettings(Long startSingSimplicityMs,
                                      Float singNoteFreqSimplicity,
                                      Float singDurationSimplicity) {
        this.startSingSimplicityMs = startSingSimplicityMs;
        this.singNoteFreqSimplicity = singNoteFreqSimplicity;
        this.singDurationSimplicity = singDurationSimplicity;
    }

    public Long getStartSingSimplicityMs() {
        return startSingSimplicityMs;
    }

    public void setStartSingSimplicityMs(Long startSingSimplicityMs) {
        this.startSingSimplicityMs = startSingSimplicityMs;
    }

    public Float getSingNoteFreqSimplicity() {
        return singNoteFreqSimplicity;
    }

    public void setSingNoteFreqSimplicity(Float singNoteFreqSimplicity) {
        this.singNoteFreqSimplicity = singNoteFreqSimplicity;
    }

    public Float getSingDurationSimplicity() {
        return singDurationSimplicity;
    }

    public void setSingDurationSimplicity(Float singDurationSimplicity) {
        this.singDurationSimplicity = singDurationSimplicity;
    }
}

/*
 * Carries a lesson GUID string and an integer difficulty, both set only by the constructor. The
 * difficulty has no range check, and the GUID may be null.
 */
package ru.sollenix.vocaberry.view.eventbus;

public class OpenLessonEvent {
    private String lessonGUID;
    private final int difficulty;

    public OpenLessonEvent(String lessonGUIDIn, int difficulty) {
        this.lessonGUID = lessonGUIDIn;
        this.difficulty = difficulty;
    }

    public String getLessonGUID() {
        return lessonGUID;
    }

    public int getDifficulty() {
        return difficulty;
    }
}

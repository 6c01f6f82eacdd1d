/*
 * Wraps one LessonViewModel set at construction. The getter is named getLastExercise, but it
 * returns that same lesson object.
 */
package ru.sollenix.vocaberry.view.eventbus;

import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;

public class LastLessonEvent {

    private LessonViewModel lastLesson;

    public LastLessonEvent(LessonViewModel lastLesson) {
        this.lastLesson = lastLesson;
    }

    /**
     * @return the last lesson
     */
    public LessonViewModel getLastExercise() {
        return lastLesson;
    }
}

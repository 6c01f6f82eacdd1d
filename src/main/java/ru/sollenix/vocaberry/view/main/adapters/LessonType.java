/*
 * Row kinds for the lessons list; LessonsAdapter maps each one to a layout.
 */
package ru.sollenix.vocaberry.view.main.adapters;

public enum LessonType {
    LESSON,
    COMING_SOON,
    SUGGEST_SONG,
    MORE_SONGS,
    ADD_LESSONS,
    DELETE_COURSE;
}

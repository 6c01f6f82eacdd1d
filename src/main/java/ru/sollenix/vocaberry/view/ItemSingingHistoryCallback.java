/*
 * Callbacks for opening a lesson, a section from the start, or education.
 */
package ru.sollenix.vocaberry.view;

public interface ItemSingingHistoryCallback {
    void openFbLesson(String intentExercises);
    void openSectionFromZero(String intentExercises);
    void openEducation();
}

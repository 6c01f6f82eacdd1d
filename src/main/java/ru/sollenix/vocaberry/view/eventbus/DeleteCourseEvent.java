/*
 * Immutable holder for one course name, passed in as mainCourseName and read back through
 * getCourseName.
 */
package ru.sollenix.vocaberry.view.eventbus;

public class DeleteCourseEvent {
    private final String courseName;

    public DeleteCourseEvent(String mainCourseName) {
        courseName = mainCourseName;
    }

    public String getCourseName() {
        return courseName;
    }
}

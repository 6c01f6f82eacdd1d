/*
 * Wraps one course so that withMidiGenerated can regenerate every lesson's exercise MIDI files for
 * the vocal range in the course's user data. The same course instance comes back, with its lessons
 * changed in place.
 */
package ru.sollenix.vocaberry.repository;

import java.util.List;

import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;

class GeneratedMidi {
    private final FbCourse course;

    public GeneratedMidi(FbCourse course) {
        this.course = course;
    }

    public FbCourse withMidiGenerated() {
        List<FbLesson> lessons = course.getLessons();
        for (FbLesson lesson : lessons) {
            lesson.generateExerciseMidiFiles(course.getUserData().getVocalRange());
        }
        return course;
    }
}

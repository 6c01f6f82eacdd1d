/*
 * Narrows a course's lessons to those in the device's default-locale language or in English,
 * replacing the course's lesson list in place and returning the same course object.
 */
package ru.sollenix.vocaberry.repository;

import com.annimon.stream.Stream;

import io.realm.RealmList;

import java.util.Locale;

import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;

class FilterDependsOnLocale {

    private final FbCourse course;

    public FilterDependsOnLocale(FbCourse course) {

        this.course = course;
    }

    public FbCourse filterByLocale() {
        String locale = Locale.getDefault().getLanguage();

        RealmList<FbLesson> lessons = course.getLessons();
        // The comparison ignores case; on a device whose language is "ru", lessons tagged "ru",
        // "RU" and "en" stay and a "de" lesson is dropped.
        Stream<FbLesson> stream = Stream.ofNullable(lessons)
                .filter((lesson) -> lesson.getLanguage().equalsIgnoreCase(locale)
                              || lesson.getLanguage().equalsIgnoreCase("en"));

        course.setLessons(stream.toList());

        return course;

    }
}

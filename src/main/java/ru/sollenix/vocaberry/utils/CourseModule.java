/*
 * Declares a Realm library module that lists the model classes in this library's schema. A Realm
 * configuration that uses this module gets these classes.
 */
package ru.sollenix.vocaberry.utils;

import io.realm.annotations.RealmModule;

import ru.sollenix.vocaberry.domain.firebase.CourseFromZero;
import ru.sollenix.vocaberry.domain.firebase.DictionaryText;
import ru.sollenix.vocaberry.domain.firebase.DictionaryTextMapper;
import ru.sollenix.vocaberry.domain.firebase.EducationDictionary;
import ru.sollenix.vocaberry.domain.firebase.EducationDictionaryRealm;
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.firebase.FbLessonSimplicitySettings;
import ru.sollenix.vocaberry.domain.firebase.FbText;
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;
import ru.sollenix.vocaberry.domain.firebase.SectionFromZero;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsRealm;

/**
 * library = true marks this as a library module, whose classes are taken from this explicit list.
 * A new persisted model class must be added here to become part of the schema.
 */
@RealmModule(library = true, classes = {
        FbCourse.class,
        FbExercise.class,
        FbLesson.class,
        FbText.class,
        FbLessonSimplicitySettings.class,
        StringMapper.class,
        FbTextMapper.class,
        VoiceHitsRealm.class,
        VoiceHitsModel.class,

        CourseFromZero.class,
        SectionFromZero.class,
        LessonFromZero.class,
        ExerciseFromZero.class,

        //DICTIONARY
        EducationDictionaryRealm.class,
        EducationDictionary.class,
        DictionaryTextMapper.class,
        DictionaryText.class
})
public class CourseModule { }

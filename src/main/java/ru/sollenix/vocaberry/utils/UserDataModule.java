package ru.sollenix.vocaberry.utils;

import io.realm.annotations.RealmModule;

import ru.sollenix.vocaberry.domain.userdata.RealmVbUserData;
import ru.sollenix.vocaberry.domain.userdata.RealmVbVocalRange;
import ru.sollenix.vocaberry.domain.userdata.VbExerciseUserData;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseAccuracy;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic;

/**
 * The user's own data: vocal range and exercise results. Like CourseModule, a library module that
 * a configuration must list explicitly.
 */
@RealmModule(library = true, classes = {
        RealmVbUserData.class,
        RealmVbVocalRange.class,
        VbExerciseUserData.class,
        VbUserExerciseAccuracy.class,
        VbUserExerciseStatistic.class
})
public class UserDataModule { }

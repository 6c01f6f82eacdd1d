/*
 * Navigation destination that shows an exercise video in a fragment, built from the exercise GUID
 * and type given at construction; getFragment creates a new fragment on each call.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.VideoExerciseFragment;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class ExerciseVideoScreen extends SupportAppScreen {
    private final String exerciseGuid;
    private final String exerciseType;

    public ExerciseVideoScreen(String exerciseGuid, String exerciseType) {
        this.exerciseGuid = exerciseGuid;
        this.exerciseType = exerciseType;
    }

    @Override
    public Fragment getFragment() {
        return VideoExerciseFragment.newInstance(exerciseGuid, exerciseType);
    }
}

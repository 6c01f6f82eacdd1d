/*
 * Navigation destination that shows the lessons fragment for the difficulty level given at
 * construction; a new fragment is created on each getFragment call.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import ru.sollenix.vocaberry.view.mainnew.fragments.lessons.LessonsFragment;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class LessonsScreen extends SupportAppScreen{
    private final int lessonDifficulty;

    public LessonsScreen(int lessonDifficulty) {
        this.lessonDifficulty = lessonDifficulty;
    }

    @Override
    public Fragment getFragment() {
        return LessonsFragment.newInstance(lessonDifficulty);
    }
}

/*
 * Navigation destination that shows one lesson in a fragment, creating a new fragment on each
 * getFragment call from the lesson GUID stored at construction.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import ru.sollenix.vocaberry.view.mainnew.fragments.lesson.LessonFragment;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class LessonScreen extends SupportAppScreen {
    private final String lessonGuid;

    public LessonScreen(String lessonGuid) {
        this.lessonGuid = lessonGuid;
    }

    @Override
    public Fragment getFragment() {
        return LessonFragment.newInstance(lessonGuid);
    }
}

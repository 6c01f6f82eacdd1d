/*
 * Navigation destination that plays a YouTube lesson in a fragment; the video id given at
 * construction is passed unchanged to a new fragment on each getFragment call.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube.LessonYoutubeFragment;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class LessonYoutubeScreen extends SupportAppScreen {

    private final String youtubeVideoId;

    public LessonYoutubeScreen(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    @Override
    public Fragment getFragment() {
        return LessonYoutubeFragment.newInstance(youtubeVideoId);
    }
}

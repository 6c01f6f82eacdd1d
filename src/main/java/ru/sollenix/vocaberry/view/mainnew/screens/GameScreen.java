package ru.sollenix.vocaberry.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

/**
 * Opens GameActivity by intent instead of a fragment. The exam GUID is passed on as the exercise
 * GUID.
 */
public class GameScreen extends SupportAppScreen {

    private final String exerciseGuid;
    private final int examDiff;

    public GameScreen(String examGuid, int examDiff) {
        exerciseGuid = examGuid;
        this.examDiff = examDiff;
    }

    /**
     * Blogger lessons: the game is opened by exercise GUID and tonality shift alone, so the lesson
     * GUID and the source are not part of the intent.
     */
    public GameScreen(String lessonGuid, String exerciseGuid, int examDiff, String source) {
        this(exerciseGuid, examDiff);
    }

    @Override
    public Intent getActivityIntent(Context context) {
        return GameActivity.makeIntent(context, exerciseGuid, examDiff);
    }
}

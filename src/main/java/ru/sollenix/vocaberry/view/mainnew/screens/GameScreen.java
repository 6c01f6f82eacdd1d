/*
 * Navigation destination that opens an activity for an exercise, and whether a source was given
 * picks the target. The two-argument constructor leaves lessonGuid and source null, so the game
 * activity opens. The four-argument one sets source and routes to the song screen instead.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;
import ru.sollenix.vocaberry.view.mainnew.songScreen.SongScreenActivity;

public class GameScreen extends SupportAppScreen {

    private final String exerciseGuid;
    private final int examDiff;
    private String lessonGuid;
    private String source;

    public GameScreen(String examGuid, int examDiff) {
        exerciseGuid = examGuid;
        this.examDiff = examDiff;
    }

    /**
     * Blogger lessons: opens the song screen, which takes the source as its type and the lesson
     * GUID with the exercise.
     */
    public GameScreen(String lessonGuid, String exerciseGuid, int examDiff, String source) {
        this(exerciseGuid, examDiff);
        this.lessonGuid = lessonGuid;
        this.source = source;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        // Passes source under the "type" extra along with the lesson GUID, exercise GUID and
        // difficulty; a non-null source alone picks this branch, even when lessonGuid is null.
        if (source != null) {
            return new Intent(context, SongScreenActivity.class).putExtra("type", source).putExtra("lesson_guid", lessonGuid)
                    .putExtra("exerciseGuid", exerciseGuid).putExtra("examDiff", examDiff);
        }
        return GameActivity.makeIntent(context, exerciseGuid, examDiff);
    }
}

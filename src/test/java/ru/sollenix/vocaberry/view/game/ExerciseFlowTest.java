package ru.sollenix.vocaberry.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.mainnew.lessons.NewLessonsActivity;

/**
 * A lesson's exercise, chosen from the lesson list, plays its MIDI; stopping it shows the result, and the
 * repeat icon starts it over.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExerciseFlowTest {

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void aChosenExercisePlaysAndStoppingShowsTheResult() {
        ActivityController<GameActivity> screen = playTheFirstExercise();
        GameActivity game = screen.get();

        Tappable.tap(game.findViewById(R.id.btn_stop));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("0%", ((TextView) result.findViewById(R.id.txt_percent)).getText().toString());
        // the screen goes away, so it no longer hears the game events of later tests
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void theRepeatIconStartsTheExerciseOver() {
        ActivityController<GameActivity> screen = playTheFirstExercise();
        GameActivity game = screen.get();

        Tappable.tap(game.findViewById(R.id.btnRepeat));

        // back at the start, waiting for start again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, game.engine.getProgressInMs());
        screen.pause().stop().destroy();
    }

    /** Opens the first lesson's first exercise from the lesson list, checks its lyrics, and plays it for a while. */
    private static ActivityController<GameActivity> playTheFirstExercise() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's media player plays nothing; it is told the MIDI's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        NewLessonsActivity lessons = Robolectric.buildActivity(NewLessonsActivity.class,
                new Intent().putExtra("LESSONS_DIFFICULTY_LEVEL", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Tappable.tap(((RecyclerView) lessons.findViewById(R.id.rvLessons)).getChildAt(0).findViewById(R.id.lessonItemContainer));
        Tappable.tap(((RecyclerView) lessons.findViewById(R.id.rvExercises)).getChildAt(0).findViewById(R.id.exerciseContainer));

        ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class, shadowOf(lessons).getNextStartedActivity()).setup();
        GameActivity game = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView lyrics = game.findViewById(R.id.karaoke_text);
        assertTrue(lyrics.getText().length() > 0);
        Tappable.tap(game.findViewById(R.id.btnStart));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(game.engine.getProgressInMs() > 0);
        return screen;
    }
}

/*
 * The test starts SongScreenActivity with a lesson exercise intent, grants recording, and gives
 * the shadow media player a 6000 ms length. It starts singing, advances the main looper three
 * seconds, then pauses and stops. The result fragment must replace the player in
 * fragment_container, with a percentage shown.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.mainnew.songScreen.ui.SongScreenResultFragment;

/**
 * The song screen, started with a lesson exercise as ExercisesRepository reads it (type, exerciseGuid,
 * lesson_guid, examDiff), plays the exercise; stopping it shows its result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongScreenActivityTest {

    @Test
    public void anExerciseIsSungToItsResult() {
        // Recording is granted first so starting the exercise can use the microphone without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's media player plays nothing; it is told the MIDI's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        SongScreenActivity screen = Robolectric.buildActivity(SongScreenActivity.class, new Intent()
                .putExtra("type", "LESSON")
                .putExtra("exerciseGuid", "L1E2000000000000000000000000001")
                .putExtra("lesson_guid", "L1000000000000000000000000000001")
                .putExtra("examDiff", 0)).setup().get();
        // Idling runs the set-up work posted during creation, so the start button acts on a loaded
        // exercise.
        shadowOf(Looper.getMainLooper()).idle();

        Tappable.tap(screen.findViewById(R.id.btn_start));
        // Three seconds is half of the 6000 ms length given to the media player, so the exercise
        // is stopped partway through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // stop shows while paused
        Tappable.tap(screen.findViewById(R.id.btn_pause));
        Tappable.tap(screen.findViewById(R.id.btn_stop));

        // After stop, the container holds SongScreenResultFragment in place of the playing page,
        // and its percent text ends with %.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SongScreenResultFragment);
        assertTrue(((TextView) screen.findViewById(R.id.txt_percent)).getText().toString().endsWith("%"));
    }
}

/*
 * The test walks a voice hit from the main screen to the game and back, checking at each stop that
 * the same percentage is shown. Each next screen is built by hand from the intent the previous one
 * started, and the previous one is paused first, as the system would background it. After the
 * game's result dialog is closed, the game is destroyed and the voice screen resumed. That resume
 * is what must refresh the player's score. The grid and a fresh opening of the player are then
 * checked against the same value.
 */
package ru.sollenix.vocaberry.view.mainnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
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
import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.game.Singer;
import ru.sollenix.vocaberry.view.mainnew.voice.VoiceActivity;

/**
 * A voice hit sung from its player: the player, the grid and the player opened again show the new
 * score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceHitScoreTest {

    @Test
    public void afterSingingAHitItsPlayerShowsTheNewScore() throws Exception {
        // Recording permission is granted up front so the game can use the microphone without a
        // permission prompt stopping the run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 60000 ms duration with no preparation delay. This gives the
        // shadow player a length to play through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Tappable.tap(main.get().findViewById(R.id.menu_courses));
        // a frame ends the page turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.get().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // The tap goes to the parent of ivVoice, the tile that takes the click, rather than to the
        // icon itself.
        Tappable.tap((View) main.get().findViewById(R.id.ivVoice).getParent());
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<VoiceActivity> voice = Robolectric.buildActivity(VoiceActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the free hit comes first
        openTheFirstHit(voice);
        // Before any singing the first hit shows 0%, so the later checks prove the value changed.
        assertEquals("0%", score(voice));
        Tappable.tap(voice.get().findViewById(R.id.btn_sing));
        Intent sing = shadowOf(voice.get()).getNextStartedActivity();
        voice.pause();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, sing).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Singer.sing returns the percentage the game reported. The test requires only that it
        // differs from 0% and then compares every later screen to it.
        String percent = Singer.sing(game.get(), true);
        assertNotEquals("0%", percent);
        // Closing the result dialog first, then destroying the game and resuming the voice screen,
        // gives the order in which the score must be picked up again.
        Tappable.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        game.pause().stop().destroy();
        voice.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(percent, score(voice));

        // Back leaves the player for the grid of hits, whose first row must now carry the same
        // percentage in its result text.
        Tappable.tap(voice.get().findViewById(R.id.navigation_back));
        RecyclerView hits = voice.get().findViewById(R.id.rv_voice_hits);
        assertEquals(percent, ((TextView) hits.getChildAt(0).findViewById(R.id.tv_result)).getText().toString());
        openTheFirstHit(voice);
        assertEquals(percent, score(voice));
    }

    /**
     * Opens the player for the grid's first row. The grid must be showing with at least one row
     * laid out, otherwise getChildAt(0) returns null and the tap fails.
     */
    private static void openTheFirstHit(ActivityController<VoiceActivity> voice) {
        RecyclerView hits = voice.get().findViewById(R.id.rv_voice_hits);
        Tappable.tap(hits.getChildAt(0).findViewById(R.id.card));
    }

    /**
     * Reads the score text shown on the voice player, as a string such as "0%".
     */
    private static String score(ActivityController<VoiceActivity> voice) {
        return ((TextView) voice.get().findViewById(R.id.tv_score_value)).getText().toString();
    }
}

package ru.sollenix.vocaberry.view.mainnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.game.Singer;
import ru.sollenix.vocaberry.view.mainnew.voice.VoiceActivity;

/**
 * A voice hit sung from its player: the player, the grid and the player opened again show the new
 * score.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceHitScoreTest {

    @Test
    public void afterSingingAHitItsPlayerShowsTheNewScore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) main.get().findViewById(R.id.ivVoice).getParent()).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<VoiceActivity> voice = Robolectric.buildActivity(VoiceActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the free hit comes first
        openTheFirstHit(voice);
        assertEquals("0%", score(voice));
        voice.get().findViewById(R.id.btn_sing).performClick();
        Intent sing = shadowOf(voice.get()).getNextStartedActivity();
        voice.pause();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, sing).setup();
        shadowOf(Looper.getMainLooper()).idle();
        String percent = Singer.sing(game.get(), true);
        assertNotEquals("0%", percent);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().stop().destroy();
        voice.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(percent, score(voice));

        voice.get().findViewById(R.id.navigation_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView hits = voice.get().findViewById(R.id.rv_voice_hits);
        assertEquals(percent, ((TextView) hits.getChildAt(0).findViewById(R.id.tv_result)).getText().toString());
        openTheFirstHit(voice);
        assertEquals(percent, score(voice));
    }

    private static void openTheFirstHit(ActivityController<VoiceActivity> voice) {
        RecyclerView hits = voice.get().findViewById(R.id.rv_voice_hits);
        hits.getChildAt(0).findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String score(ActivityController<VoiceActivity> voice) {
        return ((TextView) voice.get().findViewById(R.id.tv_score_value)).getText().toString();
    }
}

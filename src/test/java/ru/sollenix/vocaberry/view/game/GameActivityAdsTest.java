package ru.sollenix.vocaberry.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.game.utils.VocaberryAdsHelper;

/**
 * An unpaid user leaving an exercise goes through the interstitial of the served Mobile Ads SDK;
 * no ad loads here, and its failure callback lets the screen finish.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityAdsTest {

    @Test
    public void failedInterstitialLetsTheExerciseScreenFinish() throws Exception {
        String guid = CourseRepository.getInstance().getLessonByGuid("L1000000000000000000000000000001").exam().getGuid();
        ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class,
                GameActivity.makeIntent(RuntimeEnvironment.getApplication(), guid, 0)).setup();
        GameActivity game = screen.get();
        shadowOf(Looper.getMainLooper()).idle();

        // the setting at which every exit shows one
        VocaberryAdsHelper.getInstance().setVocaberryAdsPercent(100);
        game.finishWithShowingAds();
        VocaberryAdsHelper.getInstance().setVocaberryAdsPercent(50);
        // the SDK gives up on its request after a timeout on the main looper's clock
        for (int i = 0; i < 120 && !game.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(game.isFinishing());
        assertEquals(game.getString(R.string.ad_failed_to_load), ShadowToast.getTextOfLatestToast());
        // the screen goes away, so it no longer hears the game events of later tests
        screen.pause().stop().destroy();
    }

    @Test
    public void withTheSettingAtThreeEveryThirdExitShowsAnAd() {
        VocaberryAdsHelper ads = VocaberryAdsHelper.getInstance();
        ads.setVocaberryAdsPercent(3);
        int shown = 0;
        for (int exit = 0; exit < 9; exit++) {
            ads.counter();
            if (ads.isShowAdd()) shown++;
        }
        ads.setVocaberryAdsPercent(50);
        assertEquals(3, shown);
    }
}

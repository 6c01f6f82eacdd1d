/*
 * Follows a first-run user from the launcher intent to the main screen. The launch intent from the
 * package manager must name SplashActivity, and the intent that activity starts is the one
 * StartTutorialActivity is built with. Every tap goes through the local tap helper, which runs a
 * second of main-looper work before the next lookup. The last assertion reads the activity the
 * tutorial started. SharedPreferenceManager is set before anything is built, because the splash
 * screen reads it when choosing its next screen.
 */
package ru.sollenix.vocaberry.view.tutorial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.utils.SharedPreferenceManager;
import ru.sollenix.vocaberry.view.SplashActivity;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;

/**
 * A new user, started from the launcher at 480x800, finishes the tutorial by tapping what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class OnboardingTest {

    @Test
    public void theTutorialIsFinishedByTapsAndOpensTheMainScreen() {
        // a first run (SharedPreferenceManager is a singleton that may keep an earlier test's preferences)
        SharedPreferenceManager.getInstance().setVocalRangeWasntSet(true);
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry is checked instead of starting SplashActivity directly, so
        // the test covers what the launcher itself would open.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Robolectric records started activities instead of launching them; this pops the splash
        // screen's choice, and that intent becomes the tutorial's starting intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartTutorialActivity.class.getName(), next.getComponent().getClassName());
        StartTutorialActivity tutorial = Robolectric.buildActivity(StartTutorialActivity.class, next).setup().get();
        settle();

        // The first tap moves from the opening page to the note page.
        tap(tutorial.findViewById(R.id.nextButton));
        // the note page is listening, so leaving it asks first; proceeding reaches the range page
        tap(tutorial.findViewById(R.id.nextButton));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.proceed));
        // btnFinish is looked up in whichever dialog is the latest after proceeding, and tapping
        // it ends the tutorial.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish));

        assertEquals(NewMainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Every tap is followed by settle, so views and dialogs the tap opens exist before the next
     * findViewById.
     */
    private static void tap(View view) {
        Tappable.tap(view);
        settle();
    }

    /**
     * idleFor advances the paused main looper's clock by a second, so delayed posts run as well as
     * the ones already due.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

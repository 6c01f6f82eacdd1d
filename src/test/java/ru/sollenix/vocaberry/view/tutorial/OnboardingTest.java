package ru.sollenix.vocaberry.view.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartTutorialActivity.class.getName(), next.getComponent().getClassName());
        StartTutorialActivity tutorial = Robolectric.buildActivity(StartTutorialActivity.class, next).setup().get();
        settle();

        tap(tutorial.findViewById(R.id.nextButton));
        // the note page is listening, so leaving it asks first; proceeding reaches the range page
        tap(tutorial.findViewById(R.id.nextButton));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.proceed));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish));

        assertEquals(NewMainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tap(View view) {
        Rect onScreen = new Rect();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " is off screen", view.getGlobalVisibleRect(onScreen) && onScreen.intersect(0, 0, 480, 800));
        assertTrue(view + " is 0 px", onScreen.width() > 0 && onScreen.height() > 0);
        assertTrue(view + " has no word or icon", hasWordOrIcon(view));
        view.performClick();
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean hasWordOrIcon(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasWordOrIcon(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Checks that a push's web_link action in the starting intent opens its link once when the main
 * screen is created and not again after stop, restart and resume.
 */
package ru.sollenix.vocaberry.view.mainnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    @Test
    public void aPushPayloadsActionRunsOnceAndNotAgainWhenTheUserComesBack() {
        // A push's payload as SplashActivity passes it on to the main screen (NewMainActivity.start).
        Intent toMain = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class)
                .putExtra("action_id", "web_link").putExtra("web_link", "https://example.org/lesson");

        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class, toMain).setup();
        assertEquals(1, linksOpened(main.get()));

        // The activity keeps the same intent through the cycle, so a repeated action would show as
        // a new start.
        main.pause().stop().restart().start().resume();
        assertEquals(0, linksOpened(main.get()));
    }

    private static int linksOpened(NewMainActivity main) {
        int count = 0;
        // Drains the whole started-activity queue but counts only VIEW intents for the link, so
        // other starts are ignored and the second call sees only starts made after the first.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction()) && "https://example.org/lesson".equals(started.getDataString())) count++;
        }
        return count;
    }
}

/*
 * Checks that a VideoTutorialFragment restored after activity recreation rebuilds its title,
 * description and video resource. A bare FragmentActivity hosts the page, with the @Config
 * application replacing the app's own Application class. The page is added under the tag "page",
 * and after recreate the same tag finds the new instance. Its two TextViews and its videoRes field
 * are then compared with the values first passed to newInstance.
 */
package ru.sollenix.vocaberry.view.tutorial.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.sollenix.vocaberry.sharedlibrary.R;

/** Icepick keeps the tutorial page's title and text (fields, not arguments) when the activity is recreated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTutorialFragmentStateTest {

    @Test
    public void pageTextSurvivesRecreation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoTutorialFragment page = VideoTutorialFragment.newInstance("Breathing", "Breathe in slowly", R.raw.game_voice_tutorial);
        // commitNow runs the add at once, so the fragment is attached and part of the saved state
        // when recreate runs.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page, "page").commitNow();

        controller.recreate();

        VideoTutorialFragment restored = (VideoTutorialFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("page");
        // assertNotSame proves the page was rebuilt from saved state and not kept as the same
        // object.
        assertNotSame(page, restored);
        assertEquals("Breathing", ((TextView) restored.getView().findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Breathe in slowly", ((TextView) restored.getView().findViewById(R.id.descriptionTextView)).getText().toString());
        // videoRes is read directly as a field, so it has to stay visible from this package.
        assertEquals(R.raw.game_voice_tutorial, restored.videoRes);
    }
}

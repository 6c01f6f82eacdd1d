/*
 * Drives the settings screen under Robolectric in two tests. Each builds SettingsActivity to the
 * resumed state, takes the PreferenceFragment the activity places in android.R.id.content, and
 * acts on it. One test picks a value in the "locale" list preference, then checks LocaleManager
 * and the configuration of the recreated activity. The other taps the "Sound" row, empties the
 * buffer size field in the dialog that opens, and checks how the dialog reacts. The language test
 * can change the JVM-wide default locale, so it restores the value it saved at its start.
 */
package ru.sollenix.vocaberry.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.Tappable;

/**
 * The language chosen on the settings screen is the one LocaleManager applies, and the screen comes
 * back in it; the sound settings dialog refuses a field that is not a number.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theChosenLanguageApplies() {
        // Locale.getDefault is process-wide, and applying "ru" may change it; it is saved here so
        // the finally block can put it back before later tests in the same JVM run.
        Locale before = Locale.getDefault();
        try {
            ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
            // The fragment is looked up through the framework FragmentManager by the content
            // container id, so the activity must host it there and not through the support
            // library.
            PreferenceFragment preferences = (PreferenceFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
            ListPreference language = (ListPreference) preferences.findPreference("locale");

            // setValue stores the preference as a user pick would; the idle then runs the
            // main-looper work posted in response before anything is asserted.
            language.setValue("ru");
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("ru", LocaleManager.getCurrentLanguage(RuntimeEnvironment.getApplication()));
            // recreate rebuilds the activity, and the next assertion reads the first locale of the
            // rebuilt resources, so the language must outlast recreation and not only sit in
            // LocaleManager.
            controller.recreate();
            assertEquals("ru", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void anEmptyBufferSizeShowsAnErrorAndKeepsTheSoundDialogOpen() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        PreferenceFragment preferences = (PreferenceFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
        ListView rows = preferences.getView().findViewById(android.R.id.list);
        // Only rows already laid out as children of the ListView are scanned, so the Sound row
        // must be on the first screenful; otherwise no tap is made and the dialog steps below
        // fail.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(android.R.id.title);
            if (title != null && "Sound".contentEquals(title.getText())) Tappable.tap(rows.getChildAt(i));
        }
        // the list acts on a tap once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog sound = ShadowDialog.getLatestDialog();
        ((EditText) sound.findViewById(R.id.buffer_size)).setText("");
        Tappable.tap(sound.findViewById(R.id.ok_button));
        // The refusal is seen as the dialog still showing, with status_text set to R.string.error.
        assertTrue(sound.isShowing());
        assertEquals(controller.get().getString(R.string.error), ((TextView) sound.findViewById(R.id.status_text)).getText().toString());
    }
}

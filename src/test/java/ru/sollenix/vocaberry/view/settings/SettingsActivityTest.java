package ru.sollenix.vocaberry.view.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The language chosen on the settings screen is the one LocaleManager applies, and the screen comes
 * back in it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theChosenLanguageApplies() {
        Locale before = Locale.getDefault();
        try {
            ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
            PreferenceFragment preferences = (PreferenceFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
            ListPreference language = (ListPreference) preferences.findPreference("locale");

            language.setValue("ru");
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("ru", LocaleManager.getCurrentLanguage(RuntimeEnvironment.getApplication()));
            controller.recreate();
            assertEquals("ru", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }
}

/*
 * Shows a preference settings screen stored in the "SHARED_SETTINGS" preferences file: onCreate
 * sets up the action bar and places PrefFragment over the whole content area, while
 * attachBaseContext swaps in the context LocaleManager builds for the current language.
 * PrefFragment fills summaries for the version, language and sound entries, opens a sound dialog
 * that saves through SoundSettingsStorage, and removes two other entries from the screen. While
 * the fragment is resumed it listens for preference changes, and a change to the locale key
 * recreates the activity, so the new instance passes through attachBaseContext with the new
 * language.
 */
package ru.sollenix.vocaberry.view.settings;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import java.util.Locale;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.sound.AudioSettings;
import ru.sollenix.vocaberry.sound.SoundSettingsStorage;
import ru.sollenix.vocaberry.view.game.dialog.GameViewScrollSettingsDialog;
import ru.sollenix.vocaberry.view.game.dialog.SoundSettingsDialog;
import ru.sollenix.vocaberry.view.game.dialog.VisibleMsSettingsDialog;

public class SettingsActivity extends PreferenceActivity {

    public static final int SETTINGS_ACTIVITY_REQUEST_CODE = 2321;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new PrefFragment())
                .commit();
    }

    /**
     * getActionBar returns null when the theme has no action bar, hence the check before enabling
     * the home and up display.
     */
    private void setupActionBar() {
        final ActionBar actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource the screen loads already comes from the
        // language-specific context.
        super.attachBaseContext(LocaleManager.updateResources(newBase, LocaleManager.getCurrentLanguage(newBase)));
    }

    public static class PrefFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keys looked up below must exist in this XML; findPreference returns null for an
            // unknown key and the next call on it would throw.
            // Stored where LocaleManager and SharedPrefs read them.
            getPreferenceManager().setSharedPreferencesName("SHARED_SETTINGS");
            addPreferencesFromResource(R.xml.preference_screen);
            Preference version = findPreference("version");
            version.setSummary("2.10.1GMS-release");

            // The key is the enum constant's name lowercased, the same expression
            // onSharedPreferenceChanged compares against.
            ListPreference language = (ListPreference) findPreference(Preferences.LOCALE.name().toLowerCase());
            // getEntry is null when the stored value matches none of the list's values, including
            // when nothing is stored yet; setting "en" first makes the summary below show that
            // entry instead of null.
            if (language.getEntry() == null) {
                language.setValue("en");
            }
            language.setSummary(language.getEntry());

            Preference sound = findPreference("sound");
            AudioSettings audioSettings = new SoundSettingsStorage(getActivity()).getAudioSettings();
            // dbLevel is rounded to a whole number in the default locale, for example 42.6 becomes
            // "43".
            sound.setSummary("Sound level: "  + String.format(Locale.getDefault(), "%.0f", audioSettings.dbLevel()) + "\nSample Rate: " + audioSettings.getAudioDispatcherSettings().sampleRate() + "\nBuffer Size: " + audioSettings.getAudioDispatcherSettings().audioBufferSize() + "\nBuffer Overlap Size: " + audioSettings.getAudioDispatcherSettings().bufferOverlap());

            sound.setOnPreferenceClickListener(clicked -> {

                // The dialog starts from settings read again at click time rather than the ones
                // captured above, so a second edit starts from the values saved by the first.
                SoundSettingsDialog dialog = new SoundSettingsDialog(getActivity(), new SoundSettingsStorage(getActivity()).getAudioSettings(), audioSettings1 -> {
                    // Saves before refreshing the summary, so the summary always reflects what was
                    // stored.
                    new SoundSettingsStorage(getActivity()).putAudioSettings(audioSettings1);

                    sound.setSummary("Sound level: "  + String.format(Locale.getDefault(), "%.0f", audioSettings1.dbLevel()) + "\nSample Rate: " + audioSettings1.getAudioDispatcherSettings().sampleRate() + "\nBuffer Size: " + audioSettings1.getAudioDispatcherSettings().audioBufferSize() + "\nBuffer Overlap Size: " + audioSettings1.getAudioDispatcherSettings().bufferOverlap());
                });
                dialog.show();

                // Returning false reports the click as unhandled, leaving the preference's default
                // click handling in place.
                return false;
            });

            // Both entries are loaded from the XML and then removed, so they never appear on the
            // screen.
            Preference gameViewScroll = findPreference("gameViewScroll");
            getPreferenceScreen().removePreference(gameViewScroll);
            Preference msInDp = findPreference("msInDp");
            getPreferenceScreen().removePreference(msInDp);
        }

        private boolean onGameViewScrollClicked(Preference preference) {
            GameViewScrollSettingsDialog dialog = new GameViewScrollSettingsDialog(getActivity());
            dialog.show();
            return false;
        }

        private boolean onMsInDpClicked(Preference preference) {
            VisibleMsSettingsDialog dialog = new VisibleMsSettingsDialog(getActivity());
            dialog.show();
            return false;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the locale key matters here; changes to any other key are ignored.
            if (key.equals(Preferences.LOCALE.name().toLowerCase())) {
                ListPreference language = (ListPreference) findPreference(Preferences.LOCALE.name().toLowerCase());
                language.setSummary(language.getEntry());
                // getActivity is null while the fragment is detached, in which case only the
                // summary is refreshed.
                if (getActivity() != null) {
                    getActivity().recreate();
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registered in onResume and unregistered in onPause, so changes made while the screen
            // is in the background trigger no recreate.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
    }

}

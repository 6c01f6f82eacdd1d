/*
 * Reads the app language from saved preferences, falling back to the device language, and builds a
 * Context whose resources use a given language.
 */
package ru.sollenix.vocaberry.view.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language: the one saved under "locale" in "SHARED_SETTINGS" (SharedPrefs.saveLocale),
 * else the device's.
 */
public class LocaleManager {

    public static String getCurrentLanguage(Context context) {
        // The key is "locale", which is Preferences.LOCALE lowercased; the device language is
        // returned when nothing is stored.
        return context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .getString(Preferences.LOCALE.name().toLowerCase(), getDefaultLocale(context));
    }

    public static String getDefaultLocale(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // This also changes the process-wide default, so later getDefaultLocale calls return this
        // language rather than the device's.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        // A new Context is returned and the passed one keeps its old configuration, so callers
        // must use the result.
        return context.createConfigurationContext(config);
    }
}

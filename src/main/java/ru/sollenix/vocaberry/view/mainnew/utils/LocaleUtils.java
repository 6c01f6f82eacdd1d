package ru.sollenix.vocaberry.view.mainnew.utils;

import android.content.Context;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import ru.sollenix.vocaberry.view.settings.LocaleManager;

/**
 * Locale facts for the injected helpers: the app language, and the song languages used until the
 * user picks some (English plus the app language).
 */
public class LocaleUtils {
    private final Context context;

    public LocaleUtils(Context context) {
        this.context = context;
    }

    public String getCurrentLocale() {
        return LocaleManager.getCurrentLanguage(context);
    }

    public Set<String> getDefaultLanguages() {
        Set<String> languages = new HashSet<>();
        languages.add(Locale.ENGLISH.getLanguage());
        languages.add(getCurrentLocale());
        return languages;
    }
}

package ru.sollenix.vocaberry.domain;

import android.content.Context;

import java.util.Locale;

/**
 * Language of the context's current configuration, e.g. "ru" or "en".
 */
public class CurrentLocale {
    private final Context context;

    public CurrentLocale(Context context) {
        this.context = context;
    }

    public String code() {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }
}

/*
 * Converts between the language codes "ru" and "en" and their localized display names from string
 * resources, and lists the names offered for a course. Conversion is lopsided: only "ru" maps to
 * the Russian name, and any other code maps to English. Likewise, only a name equal to the Russian
 * name maps to "ru". Null or empty input in either direction falls back to the app's current
 * locale.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;

public class LanguageHelper {

    public static String getLanguageByCode(String code, Context context) {
        if(code == null || code.isEmpty())
            return App.getInstance().isRussianLocale() ? context.getResources().getString(R.string.russian_lang) : context.getResources().getString(R.string.english_lang);
        switch (code) {
            case "ru" : return context.getResources().getString(R.string.russian_lang);
            default: return context.getResources().getString(R.string.english_lang);
        }
    }

    public static String getLanguageCode(String language, Context context) {
        if(language == null || language.isEmpty())
            return App.getInstance().isRussianLocale() ? "ru" : "en";
        // trim() lets a name with surrounding spaces still match; the comparison is otherwise
        // exact and case-sensitive, so any other text yields "en".
        if(language.trim().equals(context.getResources().getString(R.string.russian_lang)))
            return "ru";
        else
            return "en";

    }

    public static List<String> getLanguageCourse(Context context) {

        List<String> list = new ArrayList<>();
        // Russian comes first and English second, and the spinner shows them in this order.
        list.add(context.getResources().getString(R.string.russian_lang));
        list.add(context.getResources().getString(R.string.english_lang));
        return list;
    }
}

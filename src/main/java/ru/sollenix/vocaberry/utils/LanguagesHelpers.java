/*
 * Maps song language names to language codes using two string-array resources of the same order.
 */
package ru.sollenix.vocaberry.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class LanguagesHelpers {
    public static List<String> getLanguageList(Context context, List<String> songs) {
        List<String> languages = getStringArray(context, R.array.locale_for_songs);
        List<String> codesLanguages = getStringArray(context, R.array.code_locale_for_songs);
        List<String> result = new ArrayList<>();

        // Entry i of the names array matches entry i of the codes array, so the two arrays must be
        // the same length and order. Results follow resource order, not input order, and a name
        // repeated in songs adds its code once per repeat.
        for (int i = 0; i < languages.size(); i++) {
            for (String s : songs) {
                // Leading and trailing whitespace is ignored on both sides.
                if (s.trim().equals(languages.get(i).trim())) {
                    result.add(codesLanguages.get(i));
                }
            }
        }
        return result;
    }

    private static List<String> getStringArray(Context context, int arrayResourceId) {
        return Arrays.asList(context.getResources().getStringArray(arrayResourceId));
    }
}

/*
 * Reads two parallel string arrays from the app resources and joins them into a map from each code
 * entry to the matching display entry, exposing all three as named singletons.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;

import dagger.Provides;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

import ru.sollenix.vocaberry.R;

@dagger.Module
public class LocaleModule {

    @Provides
    @Singleton
    @Named("LOCALE_ENTRY_VALUES")
    List<String> provideLanguageCodes(Context context) {
        // Arrays.asList gives a fixed-size list backed by the resource array, so adding or
        // removing items throws UnsupportedOperationException.
        return Arrays.asList(getStringArray(context, R.array.locale_entry_values));
    }

    @Provides
    @Singleton
    @Named("LOCALE_ENTRIES")
    List<String> provideLanguageValues(Context context) {
        return Arrays.asList(getStringArray(context, R.array.locale_entries));
    }

    @Provides
    @Singleton
    @Named("LOCALE_MAP")
    Map<String, String> provideLocaleValues(@Named("LOCALE_ENTRY_VALUES") List<String> languageCodes,
                                            @Named("LOCALE_ENTRIES") List<String> languagesValues) {
        return zipToMap(languageCodes,
                        languagesValues);
    }

    private <K,V> Map<K,V> zipToMap(final List<K> keys, final List<V> values) {
        // Pairs items by index: keys ["a","b"] with values ["x","y"] give {a=x, b=y}. The range
        // follows the keys only, so a shorter values list throws IndexOutOfBoundsException, extra
        // values are dropped, and an empty keys list yields an empty map.
        return IntStream.range(0, keys.size())
                .boxed()
                .collect(Collectors.toMap(keys::get, values::get));
    }

    private String[] getStringArray(final Context context, final int arrayResId) {
        return context.getResources().getStringArray(arrayResId);
    }

}

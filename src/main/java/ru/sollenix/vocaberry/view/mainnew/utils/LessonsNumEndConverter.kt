/*
 * Builds a label such as a number followed by the word for lessons, choosing one of three plural
 * forms from the number's last one and two digits. The locale is read from stored settings,
 * falling back to the current locale. Only when it equals "ru" are hard-coded Russian plural words
 * used; otherwise the string resources supply the word.
 */
package ru.sollenix.vocaberry.view.mainnew.utils

import android.content.Context
import android.content.SharedPreferences

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.settings.Preferences

fun choosePluralMerge(number: Int, context: Context): String {
    val numStr = number.toString()

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
    val localeUtils = LocaleUtils(context)
    val locale = sharedPreferences.getString(
        Preferences.LOCALE.name.toLowerCase(), localeUtils.getCurrentLocale()
    ).orEmpty()

    // Russian plural forms: 1 (not 11), 2-4 (not 12-14), everything else
    val end = number % 10
    val mergeString = when {

        // E.g. 21 gives end 1 and 21 % 100 = 21, so it takes this form, while 11 falls through to
        // the else branch; this form always comes from resources, whatever the locale.
        end == 1 && number % 100 != 11 -> {
            val lesson = context.resources.getString(R.string.lesson).toLowerCase()
            " $lesson"
        }

        (2 <= end && 4 >= end) && (number % 100 < 10 || number % 100 >= 20) -> {
            val lessons = if (isLocaleEquals(locale))
                "урока"
            else
                context.resources.getString(R.string.lessons).toLowerCase()
            " $lessons"
        }

        else -> {
            val lessons = if (isLocaleEquals(locale))
                "уроков"
            else
                context.resources.getString(R.string.lessons).toLowerCase()
            " $lessons"
        }
    }

    return StringBuilder().append(numStr).append(mergeString).toString()
}

fun isLocaleEquals(locale: String): Boolean = locale == "ru"

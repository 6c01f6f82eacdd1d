/*
 * Formats a summary of an exercise count and a video count, joined with a bullet when both counts
 * are positive. The exercise word follows the same three-way plural rule as the lesson label. When
 * the stored locale is "ru", hard-coded Russian words are used; otherwise the word comes from
 * string resources. The video word is a single resource with no plural handling.
 */
package ru.sollenix.vocaberry.view.mainnew.utils

import android.content.Context
import android.content.SharedPreferences

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.settings.Preferences

fun convertVideoAndExercises(videoNum: Int, exerciseNum: Int, context: Context): String {
    val numStr = exerciseNum.toString()
    val videoCount = videoNum.toString()

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
    val localeUtils = LocaleUtils(context)
    val locale = sharedPreferences.getString(
        Preferences.LOCALE.name.toLowerCase(), localeUtils.getCurrentLocale()
    ).orEmpty()

    // Russian plural forms: 1 (not 11), 2-4 (not 12-14), everything else
    val end = exerciseNum % 10
    // E.g. 22 matches the 2–4 branch, but 12 does not because 12 % 100 lies in 10..19, so it lands
    // in the else form.
    val mergeString = when {

        end == 1 && exerciseNum % 100 != 11 -> {
            val exercise = if (isLocaleEquals(locale))
                "упражнение"
            else
                context.resources.getString(R.string.exercise).toLowerCase()

            " $exercise"
        }

        (2 <= end && 4 >= end) && (exerciseNum % 100 < 10 || exerciseNum % 100 >= 20) -> {

            val exercises = if (isLocaleEquals(locale))
                "упражнения"
            else context.resources.getString(R.string.exercise_second).toLowerCase()

            " $exercises"
        }

        else -> {

            val exercises = if (isLocaleEquals(locale))
                "упражнений"
            else
                context.resources.getString(R.string.exercise_second).toLowerCase()

            " $exercises"
        }
    }

    val exerciseString = StringBuilder().append(numStr).append(mergeString).toString()
    // The video part is built even when it goes unused, and it is discarded unless videoNum is
    // nonzero.
    val videoString = videoCount+String.format(" %s", context.resources.getString(R.string.video))
    var merge: String = ""
    // If both counts are zero, the result stays empty. It is also empty when a negative count is
    // paired with a nonzero count, because no branch matches.
    if (exerciseNum>0 && videoNum>0) {
        merge = "$exerciseString • $videoString"
    }
    else if (exerciseNum==0 && videoNum!=0) {
        merge = videoString
    }
    else if (videoNum==0 && exerciseNum!=0){
        merge = exerciseString
    }
    return merge
}

/*
 * Adapts one lesson for display, rebuilding its title, localized video and exercise count, and
 * image link from the wrapped lesson on every read, so nothing goes stale.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view

import android.content.Context
import android.util.Log

import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.view.mainnew.utils.convertVideoAndExercises

data class AdditionalLessonFragmentModel(
    val lesson: FbLesson,
    val context: Context
) {

    val guid: String
        get() {
            return lesson.guid
        }

    /**
     * Keeps the text after the first "- ", so "Unit 2- Food" gives "Food"; a name without "- " is
     * returned whole.
     */
    val title: String
        get() =
            lesson.name.substringAfter("- ")

    val lessonsNumText: String
        get() {
            // Exercises typed exactly "YOUTUBE" count as videos, and every other type counts as an
            // exercise.
            val numYoutubeExercises =
                lesson.exercises.count { it.exerciseType == "YOUTUBE" }
            val numOtherExercises =
                lesson.exercises.count { it.exerciseType != "YOUTUBE" }
            return convertVideoAndExercises(numYoutubeExercises, numOtherExercises, context)
        }

    val photoPath: String
        get() {
            Log.d(
                "ContentValues",
                "getPhotoPath: ${lesson.photo}, ${lesson.photoWebLink}, ${lesson.photoUri()}, ${lesson.photoLocalLink}, ${lesson.photoResource}"
            )
            // All photo fields are logged, but only the web link is returned.
            return lesson.photoWebLink
        }

}

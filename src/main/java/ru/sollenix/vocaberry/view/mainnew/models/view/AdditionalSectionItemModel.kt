/*
 * Adapts one lesson for a section row, working out its count text, title, progress and completion
 * from the wrapped lesson each time a property is read.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view

import android.content.Context

import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.view.mainnew.utils.convertVideoAndExercises

data class AdditionalSectionItemModel(
    val lesson: FbLesson,
    val context: Context
) {
    val sectionTextNum: String
        get() {
            // As elsewhere, "YOUTUBE"-typed exercises are videos and all other types are
            // exercises.
            val numYoutubeExercises =
                lesson.exercises.count { it.exerciseType == "YOUTUBE" }
            val numOtherExercises =
                lesson.exercises.count { it.exerciseType != "YOUTUBE" }
            return convertVideoAndExercises(numYoutubeExercises, numOtherExercises, context)
        }

    val title: String
        get() = lesson.name.substringAfter("- ")

    val isComplete: Boolean
        get() = lesson.calculateLessonProgressInPercents() == 100

    val progress: Int
        get() = lesson.calculateLessonProgressInPercents()

    val guid: String
        get() {
            return lesson.guid
        }
}

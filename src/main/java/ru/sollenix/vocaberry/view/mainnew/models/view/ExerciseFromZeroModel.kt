/*
 * Builds serializable display models from stored exercises. toList first finds the earliest
 * exercise without an attempt. It then maps every exercise to a model with progress, formatted
 * duration and video details, and flags a model as next when its guid matches that exercise.
 * getNextExercise later gets the flagged model back from the list.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view

import io.realm.RealmList

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero

class ExerciseFromZeroModel(
    val exerciseName: String,
    val exerciseDescription: String?,
    val exerciseProgress: Int,
    val exerciseGuid: String,
    val isNextExercise: Boolean,
    val exerciseDuration: String,
    val isYoutubeExercise: Boolean,
    val youtubeLink: String?
) : Serializable {

    val isFinished: Boolean
        get() = exerciseProgress > 0

    companion object {
        @JvmStatic
        fun toList(
            exercises: RealmList<ExerciseFromZero>,
            lang: String,
            secondsShort: String,
            minutesShort: String
        ): List<ExerciseFromZeroModel> {

            // The next exercise is the first one without an attempt
            val nextExercise = exercises.find { exercise: ExerciseFromZero? ->
                !exercise!!.hasAttempt()
            }

            // Every exercise that shares the next exercise's guid is flagged, and if all exercises
            // have attempts, none is flagged.
            return exercises.map {
                it.fromExercise(
                    isNextExercise = it.isNextExercise(nextExercise),
                    countryCode = lang,
                    shortLocalizedSeconds = secondsShort,
                    shortLocalizedMinutes = minutesShort
                )
            }
        }

        /**
         * Returns the first model flagged as next, or null when no model is flagged.
         */
        @JvmStatic
        fun getNextExercise(exercises: List<ExerciseFromZeroModel>): ExerciseFromZeroModel? =
            exercises.find { it.isNextExercise }

        private fun ExerciseFromZero.isNextExercise(nextExercise: ExerciseFromZero?): Boolean {
            if (nextExercise == null) return false
            return this.exerciseGuid == nextExercise.exerciseGuid
        }

        /**
         * Missing statistics give 0 progress, and a non-blank link marks the exercise as a video.
         */
        private fun ExerciseFromZero.fromExercise(
            isNextExercise: Boolean,
            countryCode: String,
            shortLocalizedSeconds: String,
            shortLocalizedMinutes: String
        ) = ExerciseFromZeroModel(
            exerciseName = this.exerciseTitle,
            exerciseDescription = this.description,
            exerciseProgress = this.statistic?.averagePercent ?: 0,
            exerciseGuid = this.exerciseGuid,
            isNextExercise = isNextExercise,
            exerciseDuration = this
                .fastDurationMs()
                .convertDurationToString(countryCode, shortLocalizedSeconds, shortLocalizedMinutes),
            isYoutubeExercise = !this.youtubeLink.isNullOrBlank(),
            youtubeLink = this.youtubeLink
        )

        private fun Long.convertDurationToString(
            countryCode: String,
            shortLocalizedSeconds: String,
            shortLocalizedMinutes: String
        ): String {

            val locale = Locale(countryCode)

            // Durations under a minute show seconds only: 45,000 ms gives "45 <sec>" and 5,000 ms
            // gives "05 <sec>", while 75,000 ms gives "1 <min> 15 <sec>".
            val formatToUse = if ((this / 1000).toInt() / 60 <= 0) {
                "ss '$shortLocalizedSeconds'"
            } else {
                "m '$shortLocalizedMinutes' ss '$shortLocalizedSeconds'"
            }
            val sdf = SimpleDateFormat(formatToUse, locale)
            // UTC makes the millisecond count read as elapsed time instead of being shifted by the
            // device's zone offset.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date(this))
        }
    }
}

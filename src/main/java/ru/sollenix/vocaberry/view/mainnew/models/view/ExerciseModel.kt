/*
 * Converts FbExercise records into Serializable ExerciseModel rows for one language, each with a
 * duration label, an average-percent progress and a flag marking the exercise to do next. toList
 * finds the first exercise with no attempt, then maps each record through fromExercise, which
 * formats non-YouTube durations with convertDurationToString. getNextExercise later reads the flag
 * back from the built list.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ru.sollenix.vocaberry.domain.firebase.FbExercise

class ExerciseModel(
    val exerciseName: String,
    val exerciseDescription: String,
    val exerciseDuration: String,
    val exerciseProgress: Int,
    val exerciseGuid: String,
    val isNextExercise: Boolean,
    val isYoutubeExercise: Boolean
) : Serializable {
    companion object {
        @JvmStatic
        fun toList(
            exercises: List<FbExercise>,
            lang: String,
            secondsShort: String,
            minutesShort: String
        ): List<ExerciseModel> {
            // The first exercise without an attempt is the next one to do
            val nextExercise = exercises.find { !it.hasAttempt() }
            // The lookup runs once, before mapping; if every exercise has an attempt, nextExercise
            // is null and no row is flagged.
            return exercises.map {
                fromExercise(it, lang, isNextExercise(it, nextExercise), secondsShort, minutesShort)
            }
        }

        private fun isNextExercise(exercise: FbExercise, nextExercise: FbExercise?): Boolean {
            return if (nextExercise == null) {
                false
            } else {
                // Matching is by guid, so every record sharing the guid of the first unattempted
                // exercise gets the flag.
                exercise.guid == nextExercise.guid
            }
        }

        private fun fromExercise(
            exercise: FbExercise,
            lang: String,
            isNextExercise: Boolean,
            secondsShort: String,
            minutesShort: String
        ): ExerciseModel {
            // YOUTUBE exercises get an empty label here and isYoutubeExercise true below.
            val duration =
                if (exercise.exerciseType == "YOUTUBE") {
                    ""
                } else {
                    convertDurationToString(
                        exercise.fastDurationMs(),
                        lang,
                        secondsShort,
                        minutesShort
                    )
                }
            return ExerciseModel(
                exerciseName = exercise.getTextByLangCode(lang).name,
                exerciseDescription = exercise.getTextByLangCode(lang).description,
                exerciseDuration = duration,
                exerciseProgress = exercise.statistic?.averagePercent ?: 0,
                exerciseGuid = exercise.guid,
                isNextExercise = isNextExercise,
                isYoutubeExercise = exercise.exerciseType == "YOUTUBE"
            )
        }

        @JvmStatic
        fun getNextExercise(exercises: MutableList<ExerciseModel>): ExerciseModel? =
            exercises.find { it.isNextExercise }

        private fun convertDurationToString(
            durationMs: Long,
            countryCode: String,
            secondsShort: String,
            minutesShort: String
        ): String {
            val locale = Locale(countryCode)
            // The milliseconds are formatted as a UTC clock time. With minutesShort "min" and
            // secondsShort "sec", 125000 ms is 2 whole minutes, so the pattern "m 'min' ss 'sec'"
            // gives "2 min 05 sec". 45000 ms is 0 minutes and gives just "45 sec". The unit words
            // are quoted so the pattern treats them as literals.
            val pattern =
                if ((durationMs.div(1000)).toInt() / 60 > 0) "m '$minutesShort' ss '$secondsShort'" else "ss '$secondsShort'"
            val format = SimpleDateFormat(pattern, locale)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(durationMs))
        }
    }

    fun isFinished(): Boolean = exerciseProgress > 0

    override fun toString(): String {
        return "ExerciseModel(exerciseName='$exerciseName', exerciseDescription='$exerciseDescription', exerciseDuration='$exerciseDuration', exerciseProgress=$exerciseProgress, exerciseGuid='$exerciseGuid', isNextExercise=$isNextExercise, isYoutubeExercise=$isYoutubeExercise)"
    }
}

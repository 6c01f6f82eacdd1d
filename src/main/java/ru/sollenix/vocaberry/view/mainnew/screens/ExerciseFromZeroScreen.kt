/*
 * Navigation screen that builds an ExerciseFromZeroFragment. It passes the section name, the
 * generateLessonGuidExam value, the lesson guid and the exercise count to newInstance unchanged
 * and in that order.
 */
package ru.sollenix.vocaberry.view.mainnew.screens

import androidx.fragment.app.Fragment

import ru.sollenix.vocaberry.view.mainnew.exercise_from_zero.ExerciseFromZeroFragment
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen

class ExerciseFromZeroScreen(
    private val sectionName: String,
    private val generateLessonGuidExam: String,
    private val lessonGuid: String,
    private val singExerciseCount : Int
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return ExerciseFromZeroFragment.newInstance(
            sectionName,
            generateLessonGuidExam, lessonGuid, singExerciseCount
        )
    }
}

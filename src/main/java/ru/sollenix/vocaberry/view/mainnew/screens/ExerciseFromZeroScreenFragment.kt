package ru.sollenix.vocaberry.view.mainnew.screens

import androidx.fragment.app.Fragment
import ru.sollenix.vocaberry.view.mainnew.exercise_from_zero.ExerciseFromZeroFragment
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen

/**
 * Each getFragment call passes the first four stored arguments (lang is not passed on), so their
 * order must match newInstance's parameters.
 */
class ExerciseFromZeroScreenFragment(private val sectionName: String, private val generateLessonGuidExam: String, private val lessonGuid: String, private val singExerciseCount: Int, private var lang: String) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return ExerciseFromZeroFragment.newInstance(sectionName, generateLessonGuidExam, lessonGuid, singExerciseCount)
    }
}

/*
 * Sets the view contract that the presenter calls through its view state. Each strategy annotation
 * decides whether a call is kept for replay to views that attach later.
 */
package ru.sollenix.vocaberry.view.mainnew.exercise_from_zero

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel

interface ExerciseFromZeroView: ViewBase {
    @StateStrategyType(AddToEndStrategy::class)
    fun setLessonInfo(lessonFromZero: LessonFromZeroViewModel)

    @StateStrategyType(AddToEndStrategy::class)
    fun updateExercises(exerciseFromZero: List<ExerciseFromZeroModel>)
    /**
     * With SkipStrategy, the dialog reaches only the views attached at the moment of the call and
     * is never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showTonalityDialog()
}

/*
 * Declares the two commands the from-zero screen accepts. The strategy annotations tell Moxy
 * whether a call is stored for replay, so the section bar is restored when a view reattaches but
 * the lesson list is not.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.models.SectionFromZeroViewModel

interface EducationFromZeroView : ViewBase {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCurrentSection(sections: List<SectionFromZeroViewModel>, position: Int)

    @StateStrategyType(value = SkipStrategy::class)
    fun setLessons(lessonsFromZero: List<LessonFromZeroViewModel>, previousLessonIsFinished: Boolean)
}

/*
 * Records and forwards EducationFromZeroView calls through Moxy. Each method wraps its arguments
 * in a command, lets viewCommands record it by its strategy, calls the same method on every
 * attached view, then marks it applied. With no view attached the method returns after recording,
 * so a view receives only stored commands later, replayed through apply.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.models.SectionFromZeroViewModel

class `EducationFromZeroView$$State` : MvpViewState<EducationFromZeroView>(), EducationFromZeroView {

    override fun setLessons(
            lessonsFromZero: List<LessonFromZeroViewModel>,
            previousLessonIsFinished: Boolean
    ) {
        val command: ViewCommand<EducationFromZeroView> = SetLessonsCommand(
                lessonsFromZero,
                previousLessonIsFinished
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setLessons(
                    lessonsFromZero,
                    previousLessonIsFinished
            )
        }
        viewCommands.afterApply(command)
    }


    /**
     * Under SkipStrategy this command is never stored, so a setLessons call made with no view
     * attached is lost, and only views present at call time get the lessons.
     */
    inner class SetLessonsCommand(
            val lessonsFromZero: List<LessonFromZeroViewModel>,
            val previousLessonIsFinished: Boolean
    ) : ViewCommand<EducationFromZeroView>("setLessons", SkipStrategy::class.java) {
        override fun apply(view: EducationFromZeroView) {
            view.setLessons(
                    lessonsFromZero,
                    previousLessonIsFinished
            )
        }
    }

    override fun setCurrentSection(sections: List<SectionFromZeroViewModel>, position: Int) {
        val command: ViewCommand<EducationFromZeroView> = SetCurrentSectionCommand(sections, position)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCurrentSection(sections, position)
        }
        viewCommands.afterApply(command)
    }


    /**
     * Under AddToEndSingleStrategy only the newest setCurrentSection is kept, replacing any
     * earlier one, and it is replayed to a view when it attaches.
     */
    inner class SetCurrentSectionCommand(val sections: List<SectionFromZeroViewModel>, val position: Int
    ) : ViewCommand<EducationFromZeroView>("setCurrentSection", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EducationFromZeroView) {
            view.setCurrentSection(sections, position)
        }
    }

}

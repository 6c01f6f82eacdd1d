/*
 * Implements the view contract by wrapping each call in a command. The command is handed to the
 * command queue first, then applied to every attached view, and afterApply lets its strategy
 * finish. When no view is attached, the method stops after recording. AddToEnd commands then wait
 * in the queue for the next attach, while Skip commands are not kept.
 */
package ru.sollenix.vocaberry.view.mainnew.exercise_from_zero

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel

class `ExerciseFromZeroView$$State`: MvpViewState<ExerciseFromZeroView>(), ExerciseFromZeroView {

    override fun setLessonInfo(lessonFromZero: LessonFromZeroViewModel) {
        val command = SetLessonInfoCommand(lessonFromZero)
        viewCommands.beforeApply(command)

        // The early return also skips afterApply, so a queued command is left as recorded until a
        // view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.setLessonInfo(lessonFromZero)
        }

        viewCommands.afterApply(command)
    }

    override fun updateExercises(exerciseFromZero: List<ExerciseFromZeroModel>) {
        val command = UpdateExercisesCommand(exerciseFromZero)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateExercises(exerciseFromZero)
        }

        viewCommands.afterApply(command)
    }

    override fun showTonalityDialog() {
        val command = ShowTonalityDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showTonalityDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command carries a tag name and its strategy class. The queue uses these to decide what
     * to keep and replay.
     */
    inner class ShowTonalityDialogCommand : ViewCommand<ExerciseFromZeroView>(
        "showTonalityDialog", SkipStrategy::class.java) {
        override fun apply(view: ExerciseFromZeroView) {
            view.showTonalityDialog()
        }
    }

    /**
     * This keeps the lesson model so that the same object is sent again when a view reattaches.
     */
    inner class SetLessonInfoCommand(
        val lessonFromZero: LessonFromZeroViewModel
    ) : ViewCommand<ExerciseFromZeroView>(
        "setLessonInfo", AddToEndStrategy::class.java) {
        override fun apply(view: ExerciseFromZeroView) {
            view.setLessonInfo(lessonFromZero)
        }
    }

    /**
     * The list reference is kept as given. Under AddToEnd, each update adds another command, and
     * all of them are replayed in order.
     */
    inner class UpdateExercisesCommand(
        val exerciseFromZero: List<ExerciseFromZeroModel>
    ) : ViewCommand<ExerciseFromZeroView>(
        "updateExercises", AddToEndStrategy::class.java) {
        override fun apply(view: ExerciseFromZeroView) {
            view.updateExercises(exerciseFromZero)
        }
    }


}

/*
 * Gives Moxy a new ExerciseFromZeroView$$State for each presenter, so calls made while no view is
 * attached are buffered.
 */
package ru.sollenix.vocaberry.view.mainnew.exercise_from_zero

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExerciseFromZeroPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ExerciseFromZeroView$$State`()
    }
}

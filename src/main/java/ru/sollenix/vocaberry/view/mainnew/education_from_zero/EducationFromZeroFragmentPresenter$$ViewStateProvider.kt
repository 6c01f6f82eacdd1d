/*
 * Gives Moxy a fresh EducationFromZeroView$$State each time getViewState is called, as the state
 * for this presenter.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EducationFromZeroFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EducationFromZeroView$$State`()
    }
}

package ru.sollenix.vocaberry.view.mainnew.dictionary

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its class name
class `DictionaryFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new state that records commands for this presenter's views.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DictionaryView$$State`()
    }
}

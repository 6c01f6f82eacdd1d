/*
 * Moxy view state for DictionaryView: each showDictionary call becomes a command that is recorded,
 * forwarded to every attached view, then finalized, so views that attach later get it replayed.
 */
package ru.sollenix.vocaberry.view.mainnew.dictionary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

import ru.sollenix.vocaberry.domain.firebase.DictionaryViewModel

class `DictionaryView$$State` : MvpViewState<DictionaryView>(),
    DictionaryView {

    override fun showDictionary(dictionaryList: List<DictionaryViewModel>?) {
        val command = ShowDictionaryCommand(dictionaryList)
        // The command is recorded before the no-view check, so it is kept even when no view is
        // attached.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDictionary(dictionaryList)
        }

        viewCommands.afterApply(command)
    }


    inner class ShowDictionaryCommand(val dictionaryList: List<DictionaryViewModel>?)
        : ViewCommand<DictionaryView>("showDictionary", AddToEndStrategy::class.java) {
        override fun apply(viewInterface: DictionaryView) {
            viewInterface.showDictionary(dictionaryList)
        }
    }
}

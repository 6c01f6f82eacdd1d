/*
 * Dictionary screen view contract with one command that delivers a possibly null entry list.
 */
package ru.sollenix.vocaberry.view.mainnew.dictionary

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.sollenix.vocaberry.domain.firebase.DictionaryViewModel
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase

interface DictionaryView : ViewBase {
    /**
     * Each call is appended to the view state's queue and replayed on reattach.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showDictionary(dictionaryList: List<DictionaryViewModel>?)
}

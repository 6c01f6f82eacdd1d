/*
 * Navigation screen whose getFragment returns a new DictionaryFragment from its newInstance
 * factory on each call.
 */
package ru.sollenix.vocaberry.view.mainnew.screens

import androidx.fragment.app.Fragment

import ru.sollenix.vocaberry.view.mainnew.dictionary.DictionaryFragment
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen

class DictionaryScreen() : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return DictionaryFragment.newInstance()
    }
}

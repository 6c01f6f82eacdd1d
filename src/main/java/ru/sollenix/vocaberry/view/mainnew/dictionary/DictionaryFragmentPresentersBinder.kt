/*
 * Binds DictionaryFragmentPresenter into DictionaryFragment for Moxy: one presenter field, a
 * provider that constructs a new presenter, and a bind step that assigns it to the fragment's
 * presenter property.
 */
package ru.sollenix.vocaberry.view.mainnew.dictionary

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by its class name
class `DictionaryFragment$$PresentersBinder` : moxy.PresenterBinder<DictionaryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DictionaryFragment>> {
        val presenterFields = ArrayList<PresenterField<in DictionaryFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<DictionaryFragment>("presenter", null, DictionaryFragmentPresenter::class.java) {

        override fun bind(target: DictionaryFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter being of the class declared for this field.
            target.presenter = presenter as DictionaryFragmentPresenter
        }

        override fun providePresenter(target: DictionaryFragment): MvpPresenter<*> {
            return DictionaryFragmentPresenter()
        }
    }
}

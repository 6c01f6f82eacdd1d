/*
 * Lets Moxy create the fragment's presenter through the fragment's own providePresenter and then
 * store it in the fragment's presenter property.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EducationFromZeroFragment$$PresentersBinder` : moxy.PresenterBinder<EducationFromZeroFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EducationFromZeroFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<EducationFromZeroFragment>("presenter", null, EducationFromZeroFragmentPresenter::class.java) {
        override fun bind(target: EducationFromZeroFragment, presenter: MvpPresenter<*>) {
            // The cast holds only while the factory below returns an
            // EducationFromZeroFragmentPresenter.
            target.presenter = presenter as EducationFromZeroFragmentPresenter
        }

        override fun providePresenter(target: EducationFromZeroFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}

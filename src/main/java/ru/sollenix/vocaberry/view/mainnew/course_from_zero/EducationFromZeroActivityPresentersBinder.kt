/*
 * Binds EducationFromZeroPresenter into EducationFromZeroActivity for Moxy: getPresenterFields
 * lists one field, providePresenter builds a new presenter, and bind writes it into the activity's
 * presenter property.
 */
package ru.sollenix.vocaberry.view.mainnew.course_from_zero

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by its class name
class `EducationFromZeroActivity$$PresentersBinder` : moxy.PresenterBinder<EducationFromZeroActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EducationFromZeroActivity>> {
        val presenterFields = ArrayList<PresenterField<in EducationFromZeroActivity>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<EducationFromZeroActivity>("presenter", null, EducationFromZeroPresenter::class.java) {

        override fun bind(target: EducationFromZeroActivity, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter being of the class declared for this field.
            target.presenter = presenter as EducationFromZeroPresenter
        }

        override fun providePresenter(target: EducationFromZeroActivity): MvpPresenter<*> {
            // Returns a fresh instance on each call, and its init block performs the dependency
            // injection.
            return EducationFromZeroPresenter()
        }
    }
}

/*
 * Connects LessonYoutubeActivity to Moxy. It lists the activity's one presenter field, stores the
 * presenter Moxy hands over into that field, and builds a new presenter through the activity's
 * providePresenter when Moxy asks for one.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `LessonYoutubeActivity$$PresentersBinder` : moxy.PresenterBinder<LessonYoutubeActivity>() {
    override fun getPresenterFields(): List<PresenterField<in LessonYoutubeActivity>> {
        val presenterBinders = ArrayList<PresenterField<in LessonYoutubeActivity>>(1)

        presenterBinders.add(PresenterBinder())

        return presenterBinders
    }

    inner class PresenterBinder : PresenterField<LessonYoutubeActivity>(
        "presenter",
        null,
        LessonYoutubePresenter::class.java
    ) {
        override fun bind(target: LessonYoutubeActivity, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing an instance of the presenter class declared above.
            target.presenter = presenter as LessonYoutubePresenter
        }

        override fun providePresenter(delegated: LessonYoutubeActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}

/*
 * Connects VoicePlayerActivity to Moxy. It declares the activity's one presenter field and writes
 * the presenter Moxy hands over into it. When Moxy needs a new presenter, it asks the activity's
 * providePresenter, which also sets the activity's voiceHitItem.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VoicePlayerActivity$$PresentersBinder` : moxy.PresenterBinder<VoicePlayerActivity>() {
    override fun getPresenterFields(): List<PresenterField<in VoicePlayerActivity>> {
        val presenterBinders = ArrayList<PresenterField<in VoicePlayerActivity>>(1)

        presenterBinders.add(PresenterBinder())

        return presenterBinders
    }

    inner class PresenterBinder : PresenterField<VoicePlayerActivity>(
        "presenter",
        null,
        FragmentVoicePlayerPresenter::class.java
    ) {
        override fun bind(target: VoicePlayerActivity, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy supplying an instance of the presenter class declared above.
            target.presenter = presenter as FragmentVoicePlayerPresenter
        }

        override fun providePresenter(delegated: VoicePlayerActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}

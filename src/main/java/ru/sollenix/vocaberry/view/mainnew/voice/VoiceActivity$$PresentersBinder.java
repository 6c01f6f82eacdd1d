/*
 * Connects VoiceActivity to Moxy's presenter handling: getPresenterFields returns a single field
 * entry whose presenter is created by the activity's providePresenter and, once Moxy has the
 * instance, is written into the activity's presenter field.
 */
package ru.sollenix.vocaberry.view.mainnew.voice;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class VoiceActivity$$PresentersBinder extends moxy.PresenterBinder<VoiceActivity> {

    @Override
    public List<PresenterField<? super VoiceActivity>> getPresenterFields() {
        List<PresenterField<? super VoiceActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<VoiceActivity> {
        public PresenterBinder() {
            // Tag "presenter", a null presenter id and the presenter class identify this field to
            // Moxy.
            super("presenter", null, VoiceActivityPresenter.class);
        }

        @Override
        public void bind(VoiceActivity target, MvpPresenter presenter) {
            target.presenter = (VoiceActivityPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VoiceActivity target) {
            return target.providePresenter();
        }
    }
}

/*
 * Tells Moxy how to create and attach FragmentVoice's presenter. getPresenterFields returns a
 * single field binder: its providePresenter defers to the fragment's @ProvidePresenter method, and
 * its bind casts the presenter and stores it in the fragment's presenter field.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.voice;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class FragmentVoice$$PresentersBinder extends moxy.PresenterBinder<FragmentVoice> {

    public class PresenterBinder extends PresenterField<FragmentVoice> {
        public PresenterBinder() {
            // Registers the field under the tag "presenter", with no custom presenter id, for
            // FragmentVoicePresenter.
            super(
                "presenter",
                null,
                FragmentVoicePresenter.class
            );
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull FragmentVoice delegated) {
            return delegated.providePresenter();
        }

        @Override
        public void bind(@NonNull FragmentVoice target, @NonNull MvpPresenter presenter) {
            target.presenter = (FragmentVoicePresenter) presenter;
        }

    }

    @NonNull
    @Override
    public List<PresenterField<? super FragmentVoice>> getPresenterFields() {
        ArrayList<PresenterField<? super FragmentVoice>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }
}

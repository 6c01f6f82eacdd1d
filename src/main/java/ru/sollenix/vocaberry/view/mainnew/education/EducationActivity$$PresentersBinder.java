/*
 * Tells Moxy about the activity's single presenter field. Moxy asks providePresenter for an
 * instance, then bind stores it back into the activity's presenter field.
 */
package ru.sollenix.vocaberry.view.mainnew.education;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class EducationActivity$$PresentersBinder extends moxy.PresenterBinder<EducationActivity> {

    @Override
    public List<PresenterField<? super EducationActivity>> getPresenterFields() {
        // The list is sized 1 because the activity has exactly one presenter field.
        List<PresenterField<? super EducationActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<EducationActivity> {
        public PresenterBinder() {
            // Registers the field under the tag "presenter", with EducationPresenter as its type.
            super("presenter", null, EducationPresenter.class);
        }

        @Override
        public void bind(EducationActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter always returns an EducationPresenter.
            target.presenter = (EducationPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EducationActivity target) {
            return target.providePresenter();
        }
    }
}

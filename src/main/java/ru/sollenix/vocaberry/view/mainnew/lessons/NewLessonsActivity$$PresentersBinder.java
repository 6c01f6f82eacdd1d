/*
 * Tells the Moxy library which presenter field NewLessonsActivity has. getPresenterFields returns
 * a single field descriptor. That descriptor creates the presenter through the activity's
 * providePresenter method and then assigns the instance to the activity's presenter field.
 */
package ru.sollenix.vocaberry.view.mainnew.lessons;

import java.util.ArrayList;
import java.util.List;

public class NewLessonsActivity$$PresentersBinder extends moxy.PresenterBinder<NewLessonsActivity> {

    @Override
    public List<moxy.presenter.PresenterField<? super NewLessonsActivity>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super NewLessonsActivity>> result = new ArrayList<>(1);
        result.add(new PresenterBinder());
        return result;
    }

    public class PresenterBinder extends moxy.presenter.PresenterField<NewLessonsActivity> {
        public PresenterBinder() {
            super("presenter", null, NewLessonsPresenter.class);
        }

        @Override
        public void bind(NewLessonsActivity target, moxy.MvpPresenter presenter) {
            // The cast holds because providePresenter on the activity always returns a
            // NewLessonsPresenter.
            target.presenter = (NewLessonsPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(NewLessonsActivity target) {
            return target.providePresenter();
        }
    }
}

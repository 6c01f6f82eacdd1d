/*
 * Registers the fragment's single Moxy presenter field, named "presenter" with a null tag and type
 * LessonsPresenter. Moxy asks it to build the presenter through the fragment's own factory method
 * and then writes the instance back into that field.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class LessonsFragment$$PresentersBinder extends moxy.PresenterBinder<LessonsFragment> {
    @Override
    public List<PresenterField<? super LessonsFragment>> getPresenterFields() {
        List<PresenterField<? super LessonsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<LessonsFragment> {
        public PresenterBinder() {
            // The null tag leaves the presenter's tag to Moxy's default for this field.
            super("presenter", null, LessonsPresenter.class);
        }

        @Override
        public void bind(LessonsFragment target, MvpPresenter presenter) {
            target.presenter = ((LessonsPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(LessonsFragment target) {
            // Delegates creation so that the difficulty level passed in the fragment's arguments
            // reaches the presenter constructor.
            return target.providePresenter();
        }
    }
}

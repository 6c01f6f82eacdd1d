/*
 * Moxy presenter binder for ExerciseFromZeroActivity. It reports a single presenter field. That
 * field creates a CourseFromZeroPresenter when asked and assigns the presenter to the activity's
 * courseFromZeroPresenter field. The assignment compiles only because that field is
 * package-private and the binder lives in the same package.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.sollenix.vocaberry.view.mainnew.presenters.CourseFromZeroPresenter;

public class ExerciseFromZeroActivity$$PresentersBinder extends PresenterBinder<ExerciseFromZeroActivity> {

    @Override
    public List<PresenterField<? super ExerciseFromZeroActivity>> getPresenterFields() {
        // Capacity 1 matches the single field added on the next line.
        List<PresenterField<? super ExerciseFromZeroActivity>> list = new ArrayList<>(1);
        list.add(new CourseFromZeroPresenterBinder());
        return list;
    }

    public class CourseFromZeroPresenterBinder extends PresenterField<ExerciseFromZeroActivity> {

        public CourseFromZeroPresenterBinder() {
            super("courseFromZeroPresenter", null, CourseFromZeroPresenter.class);
        }

        @Override
        public void bind(ExerciseFromZeroActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only ever creates a
            // CourseFromZeroPresenter.
            target.courseFromZeroPresenter = (CourseFromZeroPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExerciseFromZeroActivity delegated) {
            // The presenter is built with no arguments, and the activity passed in is not used.
            CourseFromZeroPresenter presenter = new CourseFromZeroPresenter();
            return presenter;
        }
    }
}

/*
 * Tells the Moxy library how to give VideoExerciseActivity its presenter: one PresenterField
 * builds the presenter through the activity and writes it into the activity's presenter field.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

// Don't change classes names in this file! Generated file, specially format for Moxy
@SuppressWarnings("ALL")
public class VideoExerciseActivity$$PresentersBinder extends moxy.PresenterBinder<VideoExerciseActivity> {

    @Override
    public List<PresenterField<? super VideoExerciseActivity>> getPresenterFields() {
        List<PresenterField<? super VideoExerciseActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<VideoExerciseActivity> {

        public PresenterBinder() {
            // Passes the field name "presenter" and the presenter class, with the second argument
            // left null.
            super("presenter", null, VideoExercisePresenter.class);
        }

        @Override
        public void bind(VideoExerciseActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter below returns the activity's
            // VideoExercisePresenter.
            target.presenter = (VideoExercisePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VideoExerciseActivity delegated) {
            // Delegates to the activity's @ProvidePresenter method, which builds the presenter
            // from the launching intent's exercise GUID and type.
            return delegated.providePresenter();
        }

    }

}

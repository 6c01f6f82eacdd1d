/*
 * Connects the fragment's presenter field to Moxy. A single field binder asks the fragment to
 * create the presenter, then writes the resulting instance into the fragment's field.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class VideoExerciseFragment$$PresentersBinder extends moxy.PresenterBinder<VideoExerciseFragment> {

    public class PresenterBinder extends PresenterField<VideoExerciseFragment> {
        public PresenterBinder() {
            super("presenter", null, VideoExercisePresenter.class);
        }

        @Override
        public void bind(VideoExerciseFragment target, MvpPresenter presenter) {
            // The cast is unchecked, so a presenter of any other type would throw
            // ClassCastException here.
            target.presenter = (VideoExercisePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VideoExerciseFragment target) {
            // Delegates to the fragment's @ProvidePresenter method, so the fragment's arguments
            // decide the presenter's constructor values.
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super VideoExerciseFragment>> getPresenterFields() {
        // A capacity of 1 matches the single presenter field being bound.
        List<PresenterField<? super VideoExerciseFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

}

/*
 * Tells the presenter framework that LessonYoutubeFragment has one presenter field, and how to
 * create and attach it. Creation goes through the fragment's own providePresenter, which needs the
 * video id argument, and binding writes the result into the fragment's presenter field.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class LessonYoutubeFragment$$PresentersBinder extends moxy.PresenterBinder<LessonYoutubeFragment> {

    @Override
    public List<PresenterField<? super LessonYoutubeFragment>> getPresenterFields() {

        List<PresenterField<? super LessonYoutubeFragment>> presenters
                = new ArrayList<>(1);

        PresenterField<LessonYoutubeFragment> presenter = new LessonYoutubeFragment$$PresentersBinder.PresenterBinder();

        presenters.add(presenter);
        return presenters;
    }

    public class PresenterBinder extends PresenterField<LessonYoutubeFragment> {
        public PresenterBinder() {
            super("presenter", null, LessonYoutubePresenter.class);
        }

        @Override
        public void bind(LessonYoutubeFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field, so that field cannot
            // become private without breaking this assignment.
            target.presenter = (LessonYoutubePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LessonYoutubeFragment target) {
            return target.providePresenter();
        }
    }
}

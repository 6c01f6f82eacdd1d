/*
 * Gives the presenter framework a new LessonYoutubeView$$State on each call;
 * LessonYoutubePresenter's view calls are queued through that object.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LessonYoutubePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LessonYoutubeView$$State();
    }
}

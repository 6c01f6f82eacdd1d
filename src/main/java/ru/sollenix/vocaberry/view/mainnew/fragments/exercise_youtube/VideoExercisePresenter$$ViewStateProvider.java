/*
 * Gives Moxy a new VideoExerciseView$$State whenever a presenter's view state is requested; that
 * object queues the commands meant for the view.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class VideoExercisePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VideoExerciseView$$State();
    }
}

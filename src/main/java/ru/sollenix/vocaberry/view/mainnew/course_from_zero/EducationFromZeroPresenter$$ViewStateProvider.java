/*
 * Each call builds a new state object, so presenter instances never share attached views or
 * commands.
 */
package ru.sollenix.vocaberry.view.mainnew.course_from_zero;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase$$State;

/**
 * Gives Moxy the ViewBase$$State for this presenter's viewState.
 */
public class EducationFromZeroPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ViewBase$$State();
    }
}

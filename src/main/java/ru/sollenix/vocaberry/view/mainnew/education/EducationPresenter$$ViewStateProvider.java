/*
 * Each call returns a new, empty state, so every presenter instance tracks only its own attached
 * views.
 */
package ru.sollenix.vocaberry.view.mainnew.education;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase$$State;

/**
 * Gives Moxy the ViewBase$$State for this presenter's viewState.
 */
public class EducationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ViewBase$$State();
    }
}

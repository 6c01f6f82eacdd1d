/*
 * Hands Moxy a new LessonsView$$State for each LessonsPresenter, the proxy that its getViewState
 * returns.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LessonsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LessonsView$$State();
    }
}

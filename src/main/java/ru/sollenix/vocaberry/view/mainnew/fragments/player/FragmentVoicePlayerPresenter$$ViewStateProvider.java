/*
 * Supplies the view-state object the presenter talks to; each call returns a new
 * VoicePlayerView$$State, which queues commands and forwards them to attached views.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

public class FragmentVoicePlayerPresenter$$ViewStateProvider extends moxy.ViewStateProvider {

    public FragmentVoicePlayerPresenter$$ViewStateProvider() {
        super();
    }

    @Override
    public moxy.viewstate.MvpViewState<? extends moxy.MvpView> getViewState() {
        return new ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView$$State();
    }

}

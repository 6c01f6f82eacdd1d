package ru.sollenix.vocaberry.view.mainnew.fragments.voice;

import androidx.annotation.NonNull;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives each presenter a fresh VoiceView$$State to buffer commands for its views.
 */
public class FragmentVoicePresenter$$ViewStateProvider extends ViewStateProvider {

    @NonNull
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VoiceView$$State();
    }
}

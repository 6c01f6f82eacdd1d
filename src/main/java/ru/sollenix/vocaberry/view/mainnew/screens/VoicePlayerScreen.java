/*
 * Navigation destination that opens the voice player fragment for one VoiceHitsModel item; the
 * item reference is kept as given and handed to a new fragment on each getFragment call.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class VoicePlayerScreen extends SupportAppScreen {

    private VoiceHitsModel item;

    public VoicePlayerScreen(VoiceHitsModel item) {
        this.item = item;
    }

    @Override
    public Fragment getFragment() {
        return FragmentVoicePlayer.newInstance(item);
    }
}

/*
 * Navigation destination without arguments that shows the voice fragment, creating a new instance
 * on each getFragment call.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import ru.sollenix.vocaberry.view.mainnew.fragments.voice.FragmentVoice;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class VoiceScreen extends SupportAppScreen {

    @Override
    public Fragment getFragment() {
        return FragmentVoice.newInstance();
    }
}

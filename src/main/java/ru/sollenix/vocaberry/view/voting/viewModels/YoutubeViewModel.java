package ru.sollenix.vocaberry.view.voting.viewModels;

import androidx.lifecycle.ViewModel;

/**
 * Keeps the player's full-screen flag across activity re-creation.
 */
public class YoutubeViewModel extends ViewModel {
    private boolean fullScreen = false;

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}

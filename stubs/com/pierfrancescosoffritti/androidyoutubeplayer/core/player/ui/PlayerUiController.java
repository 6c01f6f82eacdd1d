// Stand-in for android-youtube-player 10.x (core.player.ui.PlayerUiController), which is not served here.
// There are no player controls to draw; the choice is only kept.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui;

public class PlayerUiController {
    private boolean fullscreenButtonShown = true;

    public PlayerUiController showFullscreenButton(boolean show) {
        fullscreenButtonShown = show;
        return this;
    }
}

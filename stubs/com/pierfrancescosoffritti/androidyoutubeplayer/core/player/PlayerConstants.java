// Stand-in for android-youtube-player 10.x (core.player.PlayerConstants), which is not served here.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public class PlayerConstants {
    public enum PlayerState {
        UNSTARTED, VIDEO_CUED, PLAYING, PAUSED
    }
}

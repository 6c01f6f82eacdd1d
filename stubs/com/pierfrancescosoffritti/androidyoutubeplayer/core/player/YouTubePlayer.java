// Stand-in for android-youtube-player 10.x (core.player.YouTubePlayer), which is not served here.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {
    void cueVideo(String videoId, float startSeconds);

    void pause();
}

package ru.sollenix.vocaberry.utils;

import android.media.MediaPlayer;

/**
 * One MediaPlayer shared by the game engines, so a new exercise reuses (and resets) the player of
 * the previous one instead of playing over it.
 */
public class MediaPlayerHelpers {
    private static final MediaPlayerHelpers instance = new MediaPlayerHelpers();

    private MediaPlayer mediaPlayer;

    public static MediaPlayerHelpers getInstance() {
        return instance;
    }

    public synchronized MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }
}

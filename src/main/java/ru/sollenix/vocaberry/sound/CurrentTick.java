/*
 * Reads and sets the playback position of a MediaPlayer in milliseconds.
 */
package ru.sollenix.vocaberry.sound;

import android.media.MediaPlayer;

public class CurrentTick {

    private final MediaPlayer mediaPlayer;

    public CurrentTick(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public Long ms() {
        return (long) mediaPlayer.getCurrentPosition();
    }

    /**
     * The long is truncated to int for seekTo.
     */
    public void setInMs(Long ms) {
        mediaPlayer.seekTo(ms.intValue());
    }

    /**
     * Subtracts the buffer latency, so the result can be negative near the start: position 30 with
     * delay 46 gives -16.
     */
    public Long msWithDelay(int audioBufferSizeDelayMs) {
        return (long) (mediaPlayer.getCurrentPosition() - audioBufferSizeDelayMs);
    }
}

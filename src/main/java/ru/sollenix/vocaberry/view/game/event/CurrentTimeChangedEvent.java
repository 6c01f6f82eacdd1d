package ru.sollenix.vocaberry.view.game.event;

/**
 * Playback position in ms, and whether the user moved it (seek bar or scroll) rather than the
 * engine.
 */
public class CurrentTimeChangedEvent {

    private final int currentTime;
    private final boolean fromUserTouch;

    public CurrentTimeChangedEvent(int currentTime, boolean fromUserTouch) {
        this.currentTime = currentTime;
        this.fromUserTouch = fromUserTouch;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public boolean isFromUserTouch() {
        return fromUserTouch;
    }
}

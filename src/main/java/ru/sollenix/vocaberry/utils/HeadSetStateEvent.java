package ru.sollenix.vocaberry.utils;

/**
 * EventBus event: headphones were plugged in or out.
 */
public class HeadSetStateEvent {

    public enum State {
        PLUGGED, UNPLUGGED
    }

    private final State state;

    public HeadSetStateEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}

package ru.sollenix.vocaberry.view.game.event;

/**
 * Frames drawn during the last second.
 */
public class FpsEvent {

    private final int value;

    public FpsEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

package ru.sollenix.vocaberry.view.game.event;

/**
 * Asks the game screen to play; firstStart is true only for the first start after creation or
 * restart.
 */
public class StartEvent {

    private final boolean firstStart;

    public StartEvent(boolean firstStart) {
        this.firstStart = firstStart;
    }

    public boolean isFirstStart() {
        return firstStart;
    }
}

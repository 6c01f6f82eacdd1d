package ru.sollenix.vocaberry.view.game.event;

/**
 * Asks the game screen to pause playback.
 */
public class PauseEvent {
}

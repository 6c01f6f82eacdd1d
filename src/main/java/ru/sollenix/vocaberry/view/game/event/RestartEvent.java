package ru.sollenix.vocaberry.view.game.event;

/**
 * Asks the game screen to reset the engine to the start.
 */
public class RestartEvent {
}

package ru.sollenix.vocaberry.view.game.event;

/**
 * Sent when the game screen finishes.
 */
public class FinishEvent {
}

package ru.sollenix.vocaberry.view.game.event;

/**
 * Receives a value made from an event.
 */
public interface EventCallback<T> {
    void post(T value);
}

package ru.sollenix.vocaberry.view.eventbus;

/**
 * Event-bus message posted when the suggest-song card is clicked.
 */
public class SuggestSongEvent {
}

package ru.sollenix.vocaberry.view.game.dialog;

/**
 * Receives the song name the user typed in SuggestSongDialog.
 */
public interface SuggestSongDialogListener {
    void send(StringBuilder message);
}

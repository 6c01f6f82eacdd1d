/*
 * Receives the integer layout state that YoutubeLayoutStateChangedReceiver extracts from its
 * broadcast.
 */
package ru.sollenix.vocaberry.view.broadcast;

public interface OnYoutubeLayoutStateChangedListener {
    void onStateChanged(int state);
}

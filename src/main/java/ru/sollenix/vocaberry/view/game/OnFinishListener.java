package ru.sollenix.vocaberry.view.game;

/**
 * Told when a full-screen ad has closed or could not be shown.
 */
public interface OnFinishListener {
    void finish();
}

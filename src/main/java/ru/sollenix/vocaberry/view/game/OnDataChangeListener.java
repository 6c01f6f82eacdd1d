package ru.sollenix.vocaberry.view.game;

/**
 * Told when the adapter has new data to draw.
 */
public interface OnDataChangeListener {
    void onChange();
}

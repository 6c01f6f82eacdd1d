/*
 * Two no-argument callbacks, one per choice: rate or later.
 */
package ru.sollenix.vocaberry.view.game.dialog;

public interface RateAppDialogListener {
    void rate();

    void later();
}

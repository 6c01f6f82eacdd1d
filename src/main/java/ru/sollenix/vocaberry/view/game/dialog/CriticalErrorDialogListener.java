/*
 * One no-argument callback, onDialogClick, for a dialog button press.
 */
package ru.sollenix.vocaberry.view.game.dialog;

public interface CriticalErrorDialogListener {
    void onDialogClick();
}

/*
 * Callback for the two choices of a dialog: proceed or stay.
 */
package ru.sollenix.vocaberry.view.tutorial.dialog;

public interface NotesNotPickedDialogListener {
    void proceed();

    void stay();
}

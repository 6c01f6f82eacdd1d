/*
 * Callback run when the user taps the countdown dialog's button for removing the restriction.
 */
package ru.sollenix.vocaberry.view.main.dialog;

public interface CountDownTimerDialogListener {
    void onRemoveTheConstraint();
}

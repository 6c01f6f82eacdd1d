/*
 * Callbacks fired when the tonality dialog is shown and dismissed.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog;

public interface OnTonalitySettingsDialogListener {
    void onShow();
    void onDismiss();
}

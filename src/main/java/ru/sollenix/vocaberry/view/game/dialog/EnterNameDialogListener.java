/*
 * One callback handing over the name string the user entered.
 */
package ru.sollenix.vocaberry.view.game.dialog;

public interface EnterNameDialogListener {
    void onNameEntered(String name);
}

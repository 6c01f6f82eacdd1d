package ru.sollenix.vocaberry.utils;

/**
 * Button actions of the congratulation dialog.
 */
public interface ICongratulationsAlertDialog {
    void close();

    void goToVoteScreen();
}

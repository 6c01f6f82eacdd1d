package ru.sollenix.vocaberry.view.voting.interfaces;

/**
 * Buttons of the thanks-for-voting dialog.
 */
public interface IThanksForVotingAlertDialog {
    void clickClose();
    void shareLink();
}

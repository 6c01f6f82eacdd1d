package ru.sollenix.vocaberry.view.voting.interfaces;

/**
 * Result of saving the user's profile.
 */
public interface IEditUser {
    void onSuccessEdit();
    void onFailure();
}

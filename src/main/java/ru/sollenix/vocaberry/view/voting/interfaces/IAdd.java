package ru.sollenix.vocaberry.view.voting.interfaces;

/**
 * Result of adding a song or a vote; onFail gets the error text.
 */
public interface IAdd {
    void addSuccess();
    void onFail(String message);
}

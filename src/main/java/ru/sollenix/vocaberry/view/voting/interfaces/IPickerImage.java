package ru.sollenix.vocaberry.view.voting.interfaces;

/**
 * Receives the local path of the picked image.
 */
public interface IPickerImage {
    void onSuccess(String imgPath);
}

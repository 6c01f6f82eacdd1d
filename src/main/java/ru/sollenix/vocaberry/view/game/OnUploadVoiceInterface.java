/*
 * Reports the outcome of an upload with a message, through onSuccess or onFailure.
 */
package ru.sollenix.vocaberry.view.game;

public interface OnUploadVoiceInterface {
    void onSuccess(String message);
    void onFailure(String message);
}

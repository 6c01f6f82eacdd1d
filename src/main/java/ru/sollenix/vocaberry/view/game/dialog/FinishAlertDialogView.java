/*
 * Callback contract for a result dialog's actions; save and share also receive
 * ResultDialogVocaberry callback interfaces alongside the data each action needs.
 */
package ru.sollenix.vocaberry.view.game.dialog;

public interface FinishAlertDialogView {

    void onProClicked();

    void onSaveClick(String songName, String songArtist, String usedAudioTitle, ResultDialogVocaberry.OnResultSaveInterface onResultSaveInterface);

    void onShareClick(String path, ResultDialogVocaberry.OnResultShareInterface onResultShareInterface);

    void onStartOverClick();

    void onRateAppClick();

    void onCloseClick();
}

package ru.sollenix.vocaberry.view.game.dialog;

public interface HeadsetDialogListener {
    /**
     * askAgain is false when the user asked not to be asked again.
     */
    void onDialogClick(boolean askAgain);
}

/*
 * Shows a dialog where the user types a song name and sends it to a listener. A text watcher
 * enables the send button, with its colours and click handler, only while the text has at least
 * the field's minimum number of characters; below that the button is greyed and has no click
 * handler. Sending dismisses the dialog and passes the typed text as a StringBuilder.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.sollenix.vocaberry.R;

public class SuggestSongDialog {

    private MaterialDialog materialDialog;

    private MaterialEditText editText;

    private AppCompatTextView suggestSongDialogSendButton;

    public SuggestSongDialog(Activity context, final SuggestSongDialogListener suggestSongDialogListener) {
        materialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_suggest_song, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();

        ButterKnife.bind(materialDialog);
        // The fields are found by id on the dialog; the send and cancel buttons are wired by hand
        // here.
        editText = materialDialog.findViewById(R.id.suggestSongDialogMaterialEditText);
        suggestSongDialogSendButton = materialDialog.findViewById(R.id.suggestSongDialogSendButton);
        // The error is set before any typing, so an empty field already shows the too-short hint.
        editText.setError(context.getString(R.string.name_is_too_short));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates the length, so deleting back below the minimum removes
                // the click handler again.
                if (s.length() < editText.getMinCharacters()) {
                    suggestSongDialogSendButton.setClickable(false);
                    suggestSongDialogSendButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_background));
                    suggestSongDialogSendButton.setTextColor(context.getResources().getColor(R.color.colorCurrentTick));
                    suggestSongDialogSendButton.setOnClickListener(null);
                } else if (s.length() >= editText.getMinCharacters()){
                    suggestSongDialogSendButton.setClickable(true);
                    suggestSongDialogSendButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_button));
                    suggestSongDialogSendButton.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    // The text is read at click time, not when the handler is attached, so later
                    // edits are included.
                    suggestSongDialogSendButton.setOnClickListener(v -> {
                        StringBuilder message = new StringBuilder()
                                .append(editText.getText().toString());
                        // The dialog is dismissed before the listener runs.
                        materialDialog.dismiss();
                        suggestSongDialogListener.send(message);
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Cancel only dismisses; the listener is not called.
        materialDialog.findViewById(R.id.suggestSongDialogCancelButton).setOnClickListener(v -> materialDialog.dismiss());
    }

    public void show() {
        materialDialog.show();
    }

}

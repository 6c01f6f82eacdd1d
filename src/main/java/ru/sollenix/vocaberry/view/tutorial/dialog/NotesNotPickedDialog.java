/*
 * Shows a non-cancelable dialog with proceed and stay text buttons. Tapping either one dismisses
 * the dialog and then calls the matching listener method.
 */
package ru.sollenix.vocaberry.view.tutorial.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class NotesNotPickedDialog {
    private MaterialDialog notesNotPickedDialog;
    AppCompatTextView proceed;
    AppCompatTextView stay;

    public NotesNotPickedDialog(Context context, NotesNotPickedDialogListener listener) {

        notesNotPickedDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_notes_not_picked, false)
                .cancelable(false)
                .build();
        proceed = notesNotPickedDialog.findViewById(R.id.proceed);
        stay = notesNotPickedDialog.findViewById(R.id.stay);
        // The listener is captured by both lambdas and called without a null check, so callers
        // must pass a non-null listener.
        proceed.setOnClickListener(view -> {
            notesNotPickedDialog.dismiss();
            listener.proceed();
        });
        stay.setOnClickListener(view -> {
            notesNotPickedDialog.dismiss();
            listener.stay();
        });

    }

    public void show() {
        notesNotPickedDialog.show();
    }
}

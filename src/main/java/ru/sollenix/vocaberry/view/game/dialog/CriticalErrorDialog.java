/*
 * Shows a modal error dialog that ignores back presses and outside taps. It closes only through
 * its OK button, which dismisses the dialog first and then calls the listener's onDialogClick;
 * callers construct it and then call show.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class CriticalErrorDialog {

    private final MaterialDialog build;

    public CriticalErrorDialog(final Context context, final CriticalErrorDialogListener listener) {

        build = new MaterialDialog.Builder(context)
                .customView(R.layout.critical_error_dialog, false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        View view = build.findViewById(R.id.okButton);

        view.setOnClickListener(view1 -> {
            build.dismiss();
            listener.onDialogClick();
        });
    }

    public void show() {
        build.show();
    }
}

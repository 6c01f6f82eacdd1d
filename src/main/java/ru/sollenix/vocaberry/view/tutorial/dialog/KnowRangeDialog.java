/*
 * Wraps a material dialog with two buttons. Each button first closes the dialog and then reports
 * the choice to an optional listener through onFinish or onCorrect. show and dismiss check the
 * current showing state, so calling either one twice is harmless.
 */
package ru.sollenix.vocaberry.view.tutorial.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class KnowRangeDialog {

    private MaterialDialog dialog;
    private final KnowRangeDialogListener listener;

    public KnowRangeDialog(Context context, KnowRangeDialogListener listener) {
        // Back presses and outside taps cannot close the dialog, so it closes only through the two
        // buttons or a direct dismiss call.
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_know_range, false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
        dialog.findViewById(R.id.btnFinish).setOnClickListener(v -> onFinishBtnClicked());
        dialog.findViewById(R.id.btnCorrect).setOnClickListener(v -> onCorrectBtnClicked());

        this.listener = listener;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onFinishBtnClicked() {
        dismiss();
        // A null listener is accepted; in that case the dialog simply closes.
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void onCorrectBtnClicked() {
        dismiss();
        if (listener != null) {
            listener.onCorrect();
        }
    }

    public interface KnowRangeDialogListener {
        void onFinish();

        void onCorrect();
    }
}

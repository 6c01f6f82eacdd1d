/*
 * Wraps one MaterialDialog built in the constructor; show and dismiss check isShowing first, so
 * repeated show or dismiss calls do nothing extra.
 */
package ru.sollenix.vocaberry.view.main;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Indeterminate progress dialog shown while courses load; it cannot be cancelled by the user.
 */
public class LoadingDialog {

    private MaterialDialog loadingDialog;

    public LoadingDialog(Context context) {
        // progress(true, 0) selects the indeterminate style; only dismiss() closes it.
        this.loadingDialog = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();
    }

    public void show() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismiss() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

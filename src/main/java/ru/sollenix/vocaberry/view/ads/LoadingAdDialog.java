/*
 * Wraps a MaterialDialog built from the loading-ads layout, which both ad controllers show while
 * an ad loads; the user can cancel it with back or a touch outside.
 */
package ru.sollenix.vocaberry.view.ads;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;

public class LoadingAdDialog {

    private MaterialDialog loadingAdDialog;

    public LoadingAdDialog(Context context) {
        this.loadingAdDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_loading_ads, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
    }

    public void show() {
        loadingAdDialog.show();
    }

    public void dismiss() {
        // The isShowing check turns a repeated or premature dismiss into a no-op.
        if (loadingAdDialog.isShowing()) {
            loadingAdDialog.dismiss();
        }
    }

    void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        loadingAdDialog.setOnCancelListener(onCancelListener);
    }
}

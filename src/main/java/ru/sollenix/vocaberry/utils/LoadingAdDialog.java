/*
 * Wraps a MaterialDialog showing the loading-ads layout, which the user can cancel with back or a
 * touch outside; setOnCancelListener lets the caller react to that cancel.
 */
package ru.sollenix.vocaberry.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class LoadingAdDialog {
    private MaterialDialog loadingAdDialog;

    public LoadingAdDialog(Context context) {

        loadingAdDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_loading_ads, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
    }

    /**
     * Acts only while showing, so a second call does nothing.
     */
    public void dismiss () {
        if (loadingAdDialog.isShowing()) {
            loadingAdDialog.dismiss();
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener){
        loadingAdDialog.setOnCancelListener(listener);
    }

    public void show () {
        loadingAdDialog.show();
        // The window is read after show, and its background is removed so only the inflated layout
        // is drawn.
        loadingAdDialog.getWindow().setBackgroundDrawable(null);
    }
}

/*
 * Shows a payment choice with buy and watch-ads buttons; each button calls its listener method and
 * then closes the dialog. Touching outside the dialog does not close it.
 */
package ru.sollenix.vocaberry.view.main.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;

public class PayDialog {

    private final MaterialDialog build;

    public PayDialog(final Context context, final PayDialogListener listener) {
        build = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_pay, false)
                .canceledOnTouchOutside(false)
                .build();
        // A transparent background leaves only the custom layout visible.
        build.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The views exist once build has inflated the custom layout. The listener runs before the
        // dialog is dismissed.
        build.findViewById(R.id.buyButton).setOnClickListener(view -> {
            listener.buy();
            build.dismiss();
        });
        build.findViewById(R.id.watchAdsButton).setOnClickListener(view -> {
            listener.watchAds();
            build.dismiss();
        });

    }

    public void show() {
        build.show();
    }

    public void dismiss() {
        build.dismiss();
    }
}

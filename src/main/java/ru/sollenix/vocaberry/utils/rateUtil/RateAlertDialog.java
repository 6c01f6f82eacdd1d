/*
 * Shows a star-rating dialog and routes the chosen rating to an IRateAppDialog. Ratings of 4 or
 * more call goToGoogleApp, anything lower calls openThankYouScreen, and the dialog closes either
 * way. The rating is held in a field that the rating bar listener updates and that is read only
 * when the action button is pressed.
 */
package ru.sollenix.vocaberry.utils.rateUtil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.button.MaterialButton;

import ru.sollenix.vocaberry.customView.CustomRatingBar;
import ru.sollenix.vocaberry.sharedlibrary.R;

public class RateAlertDialog {
    private Dialog dialog;
    private IRateAppDialog iRateAppDialog;
    /**
     * Starts at 0, so pressing the action button without touching the stars counts as a low rating
     * and leads to the thank-you screen.
     */
    private float ratingCount;

    /**
     * The dialog is built before the callback is assigned; this works because the click listeners
     * read iRateAppDialog only when a button is pressed.
     */
    public RateAlertDialog(Context context, IRateAppDialog iRateAppDialog) {
        this.dialog = createRateDialog(context);
        this.iRateAppDialog = iRateAppDialog;
    }

    private Dialog createRateDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.rate_alert_dialog, null, false);
        ImageButton btnClose = v.findViewById(R.id.btn_close);
        CustomRatingBar ratingBar = v.findViewById(R.id.rate_bar);
        MaterialButton btnAction = v.findViewById(R.id.btn_action);
        btnClose.setOnClickListener(view -> dismiss());
        ratingBar.setOnRatingChangeListener(ratingCount -> this.ratingCount = ratingCount);
        btnAction.setOnClickListener(view -> {
            if (ratingCount >= 4.0f) {
                iRateAppDialog.goToGoogleApp();
            } else {
                iRateAppDialog.openThankYouScreen();
            }

            dismiss();
        });
        builder.setView(v);
        return builder.create();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

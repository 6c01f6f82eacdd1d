/*
 * Wraps a thank-you dialog built from thank_you_dialog. The close button only dismisses it, while
 * the action button first tells the IThankYouDialog listener through closedDialog and then
 * dismisses. show() clears the window background to transparent after showing, so only the
 * inflated layout is drawn.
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

import ru.sollenix.vocaberry.sharedlibrary.R;

public class ThankYouDialog {
    private Dialog dialog;
    private IThankYouDialog iThankYouDialog;

    public ThankYouDialog(Context context, IThankYouDialog iThankYouDialog) {
        this.dialog = createRateDialog(context);
        this.iThankYouDialog = iThankYouDialog;
    }

    private Dialog createRateDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.thank_you_dialog, null, false);
        ImageButton btnClose = v.findViewById(R.id.btn_close);
        MaterialButton btnAction = v.findViewById(R.id.btn_action);
        btnClose.setOnClickListener(view -> dismiss());
        // The listener field is read at click time, so it is already set even though the dialog is
        // created in the constructor before the field is assigned.
        btnAction.setOnClickListener(view -> {
            iThankYouDialog.closedDialog();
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

    /**
     * Notified only for the action button, not for the close button.
     */
    public interface IThankYouDialog {
        void closedDialog();
    }
}

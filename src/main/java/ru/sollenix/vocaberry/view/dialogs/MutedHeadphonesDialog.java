/*
 * Shows a non-cancelable prompt asking the user to plug in headphones, built once in the
 * constructor from an inflated layout. The action button follows the app-wide headphones-in-use
 * live value: enabled and yellow when true, disabled and grey when false. Both buttons close
 * through dismiss(), which first notifies the caller's callback, and show() logs an analytics
 * event before displaying.
 */
package ru.sollenix.vocaberry.view.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.AnalyticEvents;

public class MutedHeadphonesDialog {

    private Dialog dialog;

    private MaterialButton btnAction;

    private IMutedHeadPhones iMutedHeadPhones;

    /**
     * The activity must also be a LifecycleOwner, because createDialog casts it to observe the
     * headphones value.
     */
    public MutedHeadphonesDialog(Activity context, IMutedHeadPhones iMutedHeadPhones) {
        this.iMutedHeadPhones = iMutedHeadPhones;
        dialog = createDialog(context);
    }

    private Dialog createDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.muted_headphone_dialogue, null, false);
        ImageButton btnClose = v.findViewById(R.id.btn_close);
        btnAction = v.findViewById(R.id.btn_action);
        btnClose.setOnClickListener(view -> dismiss());
        ((LibApp)LibApp.context()).getLiveUseHeadphones().observe((LifecycleOwner) context, isUse -> {
            if (isUse != null)
                setColorTextBtnAction(isUse);
        });
        btnAction.setOnClickListener(view -> {
            // Records the current connection state with the click, not the observed in-use value.
            AnalyticEvents.getInstance()
                    .clickIPluggedHeadphones(((LibApp)LibApp.context()).isHeadphonesIsConnect());
            dismiss();
        });
        // Back presses and outside taps cannot close it, so inside the dialog only the two buttons
        // do.
        builder.setCancelable(false);
        builder.setView(v);
        return builder.create();
    }


    private void setColorTextBtnAction(boolean isUse) {
        if (btnAction != null) {
            btnAction.setEnabled(isUse);
            btnAction.setTextColor(Color.parseColor(isUse ? "#F3D054" : "#4B4B4B"));
        }
    }


    public void dismiss() {
        if (dialog != null) {
            if (iMutedHeadPhones != null)
                iMutedHeadPhones.dismiss();
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            AnalyticEvents.getInstance().showPleaseUseHeadphonesDialog();
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    public interface IMutedHeadPhones {
        void dismiss();
    }
}

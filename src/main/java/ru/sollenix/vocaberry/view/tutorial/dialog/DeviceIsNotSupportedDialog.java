package ru.sollenix.vocaberry.view.tutorial.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.sharedlibrary.R;

/**
 * Tells the user the microphone cannot be used on this device. It closes only through OK, which
 * then calls the listener.
 */
public class DeviceIsNotSupportedDialog {

    private final MaterialDialog dialog;

    public DeviceIsNotSupportedDialog(Context context, DeviceIsNotSupportedDialogListener listener) {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.critical_error_dialog, false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
        dialog.findViewById(R.id.okButton).setOnClickListener(view -> {
            dialog.dismiss();
            listener.onOkClicked();
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface DeviceIsNotSupportedDialogListener {
        void onOkClicked();
    }
}

/*
 * Offers a month or a year subscription in a cancelable dialog. Each button only forwards the
 * choice to the listener, so the dialog stays open after a tap unless the user cancels it.
 */
package ru.sollenix.vocaberry.view.main.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;

public class SubscriptionDialog {

    @BindView(R.id.monthSubscriptionButton)
    AppCompatTextView monthSubscriptionButton;
    @BindView(R.id.yearSubscriptionButton)
    AppCompatTextView yearSubscriptionButton;

    private SubscriptionDialogListener listener;

    private MaterialDialog dialog;

    public SubscriptionDialog(Context context, SubscriptionDialogListener listener) {
        this.listener = listener;
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_subscription,false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        // Binding must follow build, because the buttons are looked up in the built dialog's
        // views.
        ButterKnife.bind(this,dialog);
    }

    public void show() {
        dialog.show();
    }

    @OnClick(R.id.monthSubscriptionButton)
    public void onMonthSubscriptionButtonClicked() {
        listener.onMonthSubscript();
    }

    @OnClick(R.id.yearSubscriptionButton)
    public void onYearSubscriptionButtonClicked() {
        listener.onYearSubscript();
    }
}

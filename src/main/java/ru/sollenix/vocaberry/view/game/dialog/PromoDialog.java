/*
 * Shows a promo dialog whose buttons forward to a PromoDialogListener, and whose hidden promo
 * field checks typed codes. The constructor builds the MaterialDialog, binds the annotated views
 * into it, then wires the text watcher and adjusts labels and visibility; the bound fields stay
 * null until binding runs. Pressing the repost button swaps it for the input field; once four or
 * more characters are typed, a match against the date-based code fires onRepostClicked, otherwise
 * the field is cleared. The owner switches the repost button's look with setBtnRepostDisable and
 * setBtnRepostEnabled and controls visibility with show and dismiss.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Date;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.CurrentLocale;
import ru.sollenix.vocaberry.repository.VocaberryFeatureLockLogic;
import ru.sollenix.vocaberry.utils.PromocodeHash;

public class PromoDialog {
    @BindView(R.id.btnMonthFree)
    AppCompatTextView btnMonthFree;

    @BindView(R.id.inputPromo)
    EditText inputPromo;

    @BindView(R.id.btnRepost)
    AppCompatTextView btnRepost;

    @BindView(R.id.btnInstagram)
    ImageView btnInstagram;

    @BindView(R.id.btnVk)
    ImageView btnVk;

    private PromoDialogListener listener;

    private MaterialDialog dialog;

    private Context context;

    public PromoDialog(Context context, PromoDialogListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_promo, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        // Fills the @BindView fields and the click handler from the dialog's custom layout; every
        // use of inputPromo and the buttons below depends on this running first.
        ButterKnife.bind(this, dialog);
        inputPromo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = inputPromo.getText().toString();
                // Shorter input is left alone while typing, so "ABC" waits but "ABCD" is checked;
                // clearing the field re-enters this watcher with an empty string, which this
                // length check stops.
                if (input.length() > 3) {
                    if (isPromo(input)) {
                        listener.onRepostClicked();
                    } else {
                        Toast.makeText(context, R.string.wrong_value, Toast.LENGTH_LONG).show();
                        inputPromo.setText("");
                    }
                }
            }
        });
        // Typed letters are uppercased before the watcher sees them, so isPromo always compares
        // uppercase text.
        inputPromo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        if ("vocaberry_free_week_month_subscription_01".equals(VocaberryFeatureLockLogic.getInstance().getMonthSubId())) {
            btnMonthFree.setText(R.string.week_free);
        }
        // The VK button is shown only when the current locale code is "ru".
        if (!"ru".equals(new CurrentLocale(context).code())) {
            btnVk.setVisibility(View.GONE);
        }
    }

    /**
     * Compares with a code computed from the current date, so which value is accepted depends on
     * when it is typed.
     */
    private boolean isPromo(String input) {
        String actualPromo = PromocodeHash.shortMd5(new Date());
        return actualPromo.equals(input);
    }

    @OnClick({R.id.btnMonthFree, R.id.btnRepost, R.id.btnInstagram, R.id.btnVk})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMonthFree:
                listener.onMonthFreeClicked();
                break;
            // Repost reveals the code field in place of the button instead of notifying the
            // listener.
            case R.id.btnRepost:
                btnRepost.setVisibility(View.GONE);
                inputPromo.setVisibility(View.VISIBLE);
                break;
            case R.id.btnInstagram:
                listener.onInstagramClicked();
                break;
            case R.id.btnVk:
                listener.onVkClicked();
                break;
        }
    }

    /**
     * Leaves the button visible but unclickable, with the disabled colors in place of its
     * drawable.
     */
    public void setBtnRepostDisable() {
        btnRepost.setClickable(false);
        btnRepost.setFocusable(false);
        btnRepost.setBackground(null);
        btnRepost.setBackgroundColor(context.getResources().getColor(R.color.dialogRepostButtonDisabledBackground));
        btnRepost.setTextColor(context.getResources().getColor(R.color.dialogRepostButtonDisabledTextColor));
        btnRepost.invalidate();
    }

    public void setBtnRepostEnabled() {
        btnRepost.setClickable(true);
        btnRepost.setFocusable(true);
        btnRepost.setBackground(context.getResources().getDrawable(R.drawable.yellow_button));
        btnRepost.setTextColor(context.getResources().getColor(R.color.colorBlack));
        btnRepost.invalidate();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Guarded so calling it on a dialog that is not showing does nothing.
     */
    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

}

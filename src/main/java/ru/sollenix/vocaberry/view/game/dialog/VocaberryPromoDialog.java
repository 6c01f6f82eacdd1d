/*
 * Wraps a dismissable promo dialog with Instagram and VK image buttons and a close button. The
 * constructor builds the dialog and binds fields and click handlers through ButterKnife. Image
 * clicks go to the listener, while the close button and dismiss() close the window.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.CurrentLocale;

public class VocaberryPromoDialog {
    @BindView(R.id.btnInstagram)
    ImageView btnInstagram;
    @BindView(R.id.btnVk)
    ImageView btnVk;
    @BindView(R.id.btn_understandably)
    Button btnUnderstandably;
    private MaterialDialog dialog;
    private Context context;
    private PromoDialogListener listener;

    public VocaberryPromoDialog(Context context, PromoDialogListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.vocaberry_dialog_promo, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        // Binding must follow build(), because the views are looked up inside the dialog's custom
        // layout.
        ButterKnife.bind(this, dialog);
        // The VK button stays visible only when the current locale code is exactly ru.
        if(!"ru".equals(new CurrentLocale(context).code())) {
            btnVk.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        // Skips the call when the dialog is not on screen.
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @OnClick(R.id.btnInstagram)
    void onClickInst() {
        // A null listener makes the image clicks do nothing.
        if(listener != null)
            listener.onInstagramClicked();
    }

    @OnClick(R.id.btnVk)
    void onClickVk() {
        if(listener != null)
            listener.onVkClicked();
    }

    public void show() {
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.btn_understandably)
    void undertandably() {
        if (dialog != null)
            dialog.dismiss();
    }
}

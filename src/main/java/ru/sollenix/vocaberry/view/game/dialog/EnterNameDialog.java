/*
 * Modal dialog that asks for a name, prefilled with the given song name. The constructor binds the
 * layout views and click handlers to this object, so the fields are ready before show. Select
 * passes the typed text, or the original song name when the field is empty, to the listener and
 * then closes. Cancel closes without calling the listener.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;

public class EnterNameDialog {

    private EnterNameDialogListener enterNameDialogListener;

    MaterialDialog dialog;

    @BindView(R.id.songName)
    AppCompatTextView songName;
    @BindView(R.id.edEnterName)
    AppCompatEditText edEnterName;
    @BindView(R.id.selectButton)
    AppCompatTextView selectButton;
    @BindView(R.id.cancelButton)
    AppCompatTextView cancelButton;

    private String defaultName;

    public EnterNameDialog(Context context, String songName, EnterNameDialogListener enterNameDialogListener) {
        this.enterNameDialogListener = enterNameDialogListener;
        this.defaultName = songName;
        this.dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_enter_name, false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();

        // The @BindView fields stay null until this call, so it must come before edEnterName is
        // used.
        ButterKnife.bind(this, dialog);

        edEnterName.setText(songName);
    }

    @OnClick(R.id.selectButton)
    public void onSelectButtonClicked() {
        // Fall back to the default name when the field is left empty
        String name = !edEnterName.getText().toString().equals("") ? edEnterName.getText().toString() : defaultName;
        // Only the exact empty string falls back, so a name of only spaces is passed on unchanged.
        enterNameDialogListener.onNameEntered(name);
        dialog.dismiss();
    }

    @OnClick(R.id.cancelButton)
    public void onCancelButtonClicked() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }


}

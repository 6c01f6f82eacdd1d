/*
 * Lets the user edit a float, the milliseconds per dp value, stored in private preferences under
 * "MS_IN_DP". The constructor loads the stored value, falling back to the game default, and shows
 * it. Save parses the field, writes the preference and closes; cancel closes without writing. The
 * dialog cannot be dismissed by back or an outside touch.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.C;

public class VisibleMsSettingsDialog {

    private Context context;
    private MaterialDialog dialog;
    /**
     * Holds the value last loaded or successfully parsed, and is what save writes.
     */
    private Float msInDp;
    private SharedPreferences sharedPreferences;

    @BindView(R.id.etMillisecondsInDp)
    AppCompatEditText etMillisecondsInDp;

    public VisibleMsSettingsDialog(Context context) {
        this.context = context;

        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_visible_ms_settings, false)
                .cancelable(false)
                .build();

        ButterKnife.bind(this, dialog);

        // Prefs must be fetched before the load and fill calls below, which both depend on them.
        sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);

        getSharedPreferences();
        fillField();
    }

    @OnClick(R.id.visibleMsSettingsSaveButton)
    public void onVisibleMsSettingsSaveButtonClicked() {
        saveSharedPreferences();
        dialog.dismiss();
    }

    @OnClick(R.id.visibleMsSettingsCancelButton)
    public void onVisibleMsSettingsCancelButtonClicked() {
        dialog.dismiss();
    }

    private void getValueFromEditText() {
        // Float.valueOf throws NumberFormatException, a subclass of IllegalArgumentException, so
        // text such as "abc" lands in the catch and msInDp keeps its previous value.
        try {
            msInDp = Float.valueOf(etMillisecondsInDp.getText().toString());
        } catch (IllegalArgumentException e) {
            Toast.makeText(context, context.getString(R.string.wrong_value), Toast.LENGTH_SHORT).show();
        }
    }

    private void fillField() {
        etMillisecondsInDp.setText(String.valueOf(msInDp));
    }

    private void getSharedPreferences() {
        msInDp = sharedPreferences.getFloat("MS_IN_DP", C.GAME.MS_IN_DP_DEFAULT_VALUE.longValue());
    }

    private void saveSharedPreferences() {
        getValueFromEditText();
        // Writes whatever msInDp holds after the parse attempt, so a failed parse stores the value
        // that was there before.
        sharedPreferences.edit().putFloat("MS_IN_DP", msInDp).apply();
    }

    public void show() {
        dialog.show();
    }

}

/*
 * Asks the user to rate the app on Google Play, with a checkbox whose state is saved to private
 * SharedPreferences and read back by needToShow. The constructor opens those preferences, records
 * a first-start marker on the first construction, and builds the non-cancelable dialog with its
 * listeners; the caller checks needToShow before show. Rate opens the store page and logs an
 * analytics event, Later just closes; both save the checkbox and then notify
 * RateAppDialogListener.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.game.GameResultActivity;

public class RateAppDialog {

    private final String RATE_DIALOG_CHECKBOX = "rate_dialog_checkbox";

    private final String FIRST_START = "first_start";

    private final String RATE_DIALOG_PREFERENCES = "rate_dialog_preferences";

    private SharedPreferences sharedPreferences;

    private GameResultActivity activity;

    private RateAppDialogListener rateAppDialogListener;

    private MaterialDialog build;

    public RateAppDialog(GameResultActivity activity, RateAppDialogListener rateAppDialogListener) {
        this.activity = activity;
        this.rateAppDialogListener = rateAppDialogListener;
        // ifFirstStartOfDialog also assigns sharedPreferences, so it must run before any other
        // preference access, including the edit on the next line.
        if (ifFirstStartOfDialog()) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(FIRST_START, FIRST_START);
            edit.apply();
        }
        buildAndSetListeners();
    }

    private boolean ifDontShowAgainButtonHasBeenCheckedEarly() {
        return sharedPreferences.getBoolean(RATE_DIALOG_CHECKBOX, false);
    }

    private boolean ifFirstStartOfDialog() {
        sharedPreferences = activity.getSharedPreferences(RATE_DIALOG_PREFERENCES, Context.MODE_PRIVATE);
        // The marker is absent until the constructor stores FIRST_START as its own value, so only
        // the first construction returns true.
        return sharedPreferences.getString(FIRST_START, "").equals("");
    }

    private void buildAndSetListeners() {
        build = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_rate_app, false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();

        build.findViewById(R.id.btnRate)
                .setOnClickListener(view -> {
                    // Both buttons save the checkbox before notifying the listener, so the stored
                    // choice is in place when the listener runs.
                    build.dismiss();
                    putShowAgainInPreferences();
                    startRateActivity();
                    rateAppDialogListener.rate();
                });
        build.findViewById(R.id.btnLater)
                .setOnClickListener(view -> {
                    build.dismiss();
                    putShowAgainInPreferences();
                    rateAppDialogListener.later();
                });
        // Tapping anywhere on the container flips the checkbox, so the whole row acts as its
        // toggle.
        build.findViewById(R.id.askAgainContainer)
                .setOnClickListener(view -> {
                    AppCompatCheckBox viewById = build.findViewById(R.id.checkBoxAskAgain);
                    if (viewById.isChecked()) {
                        viewById.setChecked(false);
                    } else {
                        viewById.setChecked(true);
                    }
                });
    }

    private void startRateActivity() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        String appPackageName = activity.getPackageName();
        try {
            // Tries the Play Store app URI first; if no activity handles it, the same details page
            // opens in the browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        new AnalyticEvents(mFirebaseAnalytics).sendRateEvent();
    }

    private void putShowAgainInPreferences() {
        boolean checked = ((AppCompatCheckBox) build.findViewById(R.id.checkBoxAskAgain)).isChecked();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(RATE_DIALOG_CHECKBOX, checked);
        edit.apply();
    }

    public void show() {
        if (build != null) {
            build.show();
        }
    }

    /**
     * Returns false once a checked box has been saved by Rate or Later; an unchecked save, or no
     * save yet, keeps it true.
     */
    public boolean needToShow() {
        return build != null && !ifDontShowAgainButtonHasBeenCheckedEarly();
    }

}

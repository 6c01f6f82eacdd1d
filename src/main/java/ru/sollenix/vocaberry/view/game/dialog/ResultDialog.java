/*
 * Shows an exercise result with tempo and tone accuracy and three buttons that pass resume,
 * restart or exit to a ResultDialogListener and then close the dialog. Each accuracy is printed
 * with a percent sign, so a tempo of 85 shows as "85%".
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.sound.VbExerciseResult;
import ru.sollenix.vocaberry.view.game.GameActivity;

public class ResultDialog {
    private final MaterialDialog build;

    public ResultDialog(GameActivity activity, VbExerciseResult result, ResultDialogListener listener) {
        build = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_exercise_result, false)
                .canceledOnTouchOutside(false)
                .build();
        // Clears the window background so only the custom layout's own drawing shows around the
        // content.
        build.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) build.findViewById(R.id.tempoAccuracy)).setText(String.format("%s%%", String.valueOf(result.excerciseAccuracy().tempoPercent())));
        ((TextView) build.findViewById(R.id.toneAccuracy)).setText(String.format("%s%%", String.valueOf(result.excerciseAccuracy().tonePercent())));

        // Each handler notifies the listener before dismissing; exit also hands back the same
        // result that was displayed.
        build.findViewById(R.id.resumeButton).setOnClickListener(view -> {
            listener.resume();
            build.dismiss();
        });

        build.findViewById(R.id.restartButton).setOnClickListener(view -> {
            listener.restart();
            build.dismiss();
        });

        build.findViewById(R.id.exitButton).setOnClickListener(view -> {
            listener.exit(result);
            build.dismiss();
        });
    }

    public void show() {
        build.show();
    }

    /**
     * Dismisses unconditionally, unlike PromoDialog.dismiss, which checks isShowing first.
     */
    public void dismiss() {
        build.dismiss();
    }
}

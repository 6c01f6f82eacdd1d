/*
 * Enforces a waiting period on lessons through shared preferences. enableLimitationIfNeed stores a
 * start time once the started-lesson count reaches C.GAME's threshold. isNeedToShown reports
 * whether the wait is still running, and resets both stored values once it has passed. The dialog
 * counts down the remaining time and offers a button that notifies the listener. All of these read
 * the same "SHARED_SETTINGS" file and keys, and the lesson count is only read or reset here, never
 * increased.
 */
package ru.sollenix.vocaberry.view.main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.C;

public class CountDownTimerDialog {

    @BindView(R.id.removeConstraintButton)
    AppCompatTextView removeConstraintButton;


    @BindView(R.id.tvCountDownTimer)
    AppCompatTextView tvCountDownTimer;

    private Context context;
    private CountDownTimerDialogListener listener;
    private MaterialDialog dialog;
    /**
     * Started in the constructor and cancelled by the dismiss listener.
     */
    private CountDownTimer countDownTimer;


    public CountDownTimerDialog(Context context, CountDownTimerDialogListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_count_down_timer,false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        ButterKnife.bind(this, dialog);

        // GMT keeps a duration stored as a Date from gaining a time-zone offset. For example,
        // 3,723,000 ms formats as 01:02:03.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Remaining time is the period minus the time elapsed since the stored start. If the start
        // time is 0 or the period has passed, the value is not positive and the timer finishes at
        // once, dismissing the dialog.
        countDownTimer = new CountDownTimer(C.GAME.EIGHT_HOURS_IN_MILLISECONDS - (System.currentTimeMillis() - getLimitationStartTime()), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDownTimer.setText(timeFormat.format(new Date(millisUntilFinished)));

            }
            @Override
            public void onFinish() {
                // Dismissing here also triggers the dismiss listener, which cancels the timer.
                dialog.dismiss();
            }
        };
        countDownTimer.start();
        // Cancelling on every kind of dismissal stops ticks from updating the text view after the
        // dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                countDownTimer.cancel();
            }
        });
    }

    private Long getLimitationStartTime() {
        // Returns 0 when no limitation has been recorded.
        return getSharedPreferences().getLong("LIMITATION_START_TIME",0);

    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
    }


    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    @OnClick(R.id.removeConstraintButton)
    public void onViewClicked() {
        // Only notifies the listener; the dialog stays open.
        listener.onRemoveTheConstraint();
    }

    public static boolean isNeedToShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // Only an exact match with the threshold counts; any other count returns false.
        if (sharedPreferences.getInt("NUMBER_OF_STARTED_LESSONS", 0) == C.GAME.NUMBER_OF_EXERCISES_BEFORE_RESTRICTION.intValue()) {
            long lastExerciseTime = sharedPreferences.getLong("LIMITATION_START_TIME", 0);
            // Once the wait is over, both values go back to 0 so counting starts again; apply
            // writes in the background.
            if (C.GAME.EIGHT_HOURS_IN_MILLISECONDS - (System.currentTimeMillis() - lastExerciseTime) <= 0) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("LIMITATION_START_TIME", 0);
                edit.putInt("NUMBER_OF_STARTED_LESSONS", 0);
                edit.apply();
                return false;
            }
            return true;
        }
        return false;
    }

    public static void enableLimitationIfNeed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // Calling again at the threshold overwrites the start time with the current time, which
        // restarts the wait.
        if (sharedPreferences.getInt("NUMBER_OF_STARTED_LESSONS", 0) == C.GAME.NUMBER_OF_EXERCISES_BEFORE_RESTRICTION.intValue()) {
            sharedPreferences.edit().putLong("LIMITATION_START_TIME", System.currentTimeMillis()).apply();
        }
    }
}

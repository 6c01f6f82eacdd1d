/*
 * Screen for choosing a training reminder mode from three mutually exclusive check boxes: every
 * day, days of the week and not studying. Labels are recoloured to mark the active mode. Clicking
 * Monday toggles a flag in a WeekdayModel and its highlight. The two text fields hide the keyboard
 * when they lose focus. Selections live only in the views and in that local model.
 */
package ru.sollenix.vocaberry.view.mainnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.ActivityTrainingNotificationBinding;
import ru.sollenix.vocaberry.view.mainnew.models.WeekdayModel;

public class TrainingNotificationActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    private ActivityTrainingNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_training_notification, null);
        setupListeners();
    }

    private void setupListeners() {
        // The model is a local variable captured by the Monday lambda, so it exists only as long
        // as that listener does.
        WeekdayModel weekdayModel = new WeekdayModel();
        // The activity handles all three boxes itself and dispatches by view id in
        // onCheckedChanged.
        binding.checkBoxEveryDay.setOnCheckedChangeListener(this);
        binding.checkBoxDaysOfTheWeek.setOnCheckedChangeListener(this);
        binding.checkBoxNotStudy.setOnCheckedChangeListener(this);
        binding.tvMonday.setOnClickListener(v -> {
            // The first click sets the flag and the highlight. The next click clears the flag, and
            // resource 0 removes the background, restoring the plain white label.
            if (!weekdayModel.isMonday()) {
                weekdayModel.setMonday(true);
                binding.tvMonday.setBackgroundResource(R.drawable.text_view_round_background);
                binding.tvMonday.setTextColor(getResources().getColor(R.color.colorYellowLight));
            } else {
                weekdayModel.setMonday(false);
                binding.tvMonday.setBackgroundResource(0);
                binding.tvMonday.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });
        binding.tvTuesday.setOnClickListener(v -> {

        });
        binding.tvWednesday.setOnClickListener(v -> {

        });
        binding.tvThursday.setOnClickListener(v -> {

        });
        binding.tvFriday.setOnClickListener(v -> {

        });
        binding.tvSaturday.setOnClickListener(v -> {

        });
        binding.tvSunday.setOnClickListener(v -> {

        });
        // Both fields close the soft keyboard when focus moves away from them.
        binding.etDaysWithoutLessons.setOnFocusChangeListener((v, hasFocus) -> {
            hideKeyBoard(v, hasFocus);
        });
        binding.etNotificationTime.setOnFocusChangeListener((v, hasFocus) -> {
            hideKeyBoard(v, hasFocus);
        });
        binding.navigationBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void hideKeyBoard(View v, boolean hasFocus) {
        // Acts only on focus loss and uses the window token of the view that lost focus.
        if (!hasFocus) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TrainingNotificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.check_box_every_day:
                if (isChecked){
                    binding.tvEveryDay.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvDaysOfWeek.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvNotStudy.setTextColor(getResources().getColor(R.color.colorGrey));
                    // For example, with "not study" checked, checking "every day" unchecks it and
                    // re-enters this method, which also greys tvNotStudy and tvWithoutLessons.
                    binding.checkBoxDaysOfTheWeek.setChecked(false);
                    binding.checkBoxNotStudy.setChecked(false);
                }else {
                    binding.tvEveryDay.setTextColor(getResources().getColor(R.color.colorGrey));
                    // The box is already unchecked here, so this call changes nothing and fires no
                    // callback.
                    binding.checkBoxEveryDay.setChecked(false);
                }
                break;

            case R.id.check_box_days_of_the_week:
                if (isChecked){
                    binding.tvDaysOfWeek.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvEveryDay.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvNotStudy.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.checkBoxEveryDay.setChecked(false);
                    binding.checkBoxNotStudy.setChecked(false);
                    // Weekday labels turn white only in days-of-week mode. This overwrites the
                    // Monday text colour whatever the WeekdayModel holds, though it leaves
                    // Monday's background alone.
                    binding.tvMonday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvTuesday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvWednesday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvThursday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvFriday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvSaturday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvSunday.setTextColor(getResources().getColor(R.color.colorWhite));
                }else {
                    binding.tvDaysOfWeek.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.checkBoxDaysOfTheWeek.setChecked(false);
                    binding.tvMonday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvTuesday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvWednesday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvThursday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvFriday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvSaturday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvSunday.setTextColor(getResources().getColor(R.color.colorGrey));
                }
                break;

            case R.id.check_box_not_study:
                if (isChecked){
                    binding.tvNotStudy.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvEveryDay.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvDaysOfWeek.setTextColor(getResources().getColor(R.color.colorGrey));
                    // The without-lessons label follows only the not-study box.
                    binding.tvWithoutLessons.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.checkBoxEveryDay.setChecked(false);
                    binding.checkBoxDaysOfTheWeek.setChecked(false);
                }else {
                    binding.tvNotStudy.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvWithoutLessons.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.checkBoxNotStudy.setChecked(false);
                }
                break;
        }
    }
}

/*
 * Backs the notification settings screen. getDaysNotificationAdapter loads the stored
 * UserNotification and its JSON list of selected day numbers, marks the matching default weekdays,
 * and builds an adapter whose callback toggles days in selectedNumberDay. setEnableAdapter and
 * that callback keep the list in step with the adapter, and saveUserNotification writes it back as
 * JSON with the text, mode and day count. Call getDaysNotificationAdapter first: without it,
 * setEnableAdapter does nothing, setTimeNotification returns "00:00" and saving only reports
 * success.
 */
package ru.sollenix.vocaberry.view.mainnew.notificationSettings;

import androidx.lifecycle.ViewModel;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.UserNotificationRepository;
import ru.sollenix.vocaberry.view.mainnew.adapters.DaysNotificationAdapter;
import ru.sollenix.vocaberry.view.mainnew.models.DaysNotification;
import ru.sollenix.vocaberry.view.mainnew.models.UserNotification;

public class NotificationSettingsViewModel extends ViewModel {

    private DaysNotificationAdapter daysNotificationAdapter;
    private UserNotification userNotification;
    /**
     * Replaced on each adapter load, so the callback reads this field rather than holding on to
     * one list.
     */
    private List<Integer> selectedNumberDay = new ArrayList<>();

    public DaysNotificationAdapter getDaysNotificationAdapter() {
        userNotification = UserNotificationRepository.getInstance().getUserNotification();
        if (userNotification != null) {
            Gson gson = new Gson();
// sets the target type for the generic method
            selectedNumberDay = gson.fromJson(userNotification.getDaysOfWeek(), new TypeToken<List<Integer>>() {
            }.getType());
            // If parsing gives null, an empty list is used so the contains and add calls below
            // keep working.
            if (selectedNumberDay == null) {
                selectedNumberDay = new ArrayList<>();
            }
        }

        // Copies the default list, then flags each day whose number is in the selection; e.g. a
        // stored "[2,4]" marks days 2 and 4 as chosen.
        List<DaysNotification> daysNotificationList = new ArrayList<>(UserNotificationRepository.getInstance().getDefaultDaysOfWeek());
        for (DaysNotification daysNotification : daysNotificationList) {
            daysNotification.setChoose(selectedNumberDay.contains(daysNotification.getNumberDay()));
        }
        daysNotificationAdapter = new DaysNotificationAdapter(daysNotificationList, new ItemDayNotificationCallback() {
            @Override
            public void chooseItemDayNotification(Integer numberDay, int position) {
                if (selectedNumberDay.contains(numberDay)) {
                    // numberDay is an Integer, so this calls remove(Object) and drops that value,
                    // not the element at that index.
                    selectedNumberDay.remove(numberDay);
                } else {
                    selectedNumberDay.add(numberDay);
                }
                // The row's new state is read back from the list after the toggle, so adapter and
                // selection agree.
                daysNotificationAdapter.updateItem(position, selectedNumberDay.contains(numberDay));
            }
        });
        return daysNotificationAdapter;
    }

    public UserNotification getUserNotification() {
        return userNotification;
    }

    public void saveUserNotification(String textNotification,
                                     int modeNotification,
                                     int countDays,
                                     NotificationSettingCallback callback) {
        Gson gson = new Gson();
        // Serializes the current selection; e.g. days 1 and 7 become "[1,7]".
        String daysOfWeek = gson.toJson(selectedNumberDay);

        if (textNotification == null || textNotification.isEmpty()) {
            // Null or empty text falls back to a string resource so the saved notification has a
            // body.
            textNotification = App.getInstance().getString(R.string.take_five_minutes_your_voice);
        }

        // In mode 1 a negative count is clamped, e.g. -2 becomes 0; the receiver then posts once
        // any whole days have passed, including zero.
        if (modeNotification == 1 && countDays < 0) {
            countDays = 0;
        }

        // Nothing is saved when no stored notification was loaded; the screen still closes.
        if (userNotification == null) {
            callback.onSuccess();
            return;
        }
        userNotification.setTextNotification(textNotification);
        userNotification.setMode(modeNotification);
        userNotification.setDaysOfWeek(daysOfWeek);
        userNotification.setCountDays(countDays);
        UserNotificationRepository.getInstance().setUserNotification(userNotification);
        // Modes other than 3 ask the callback to schedule an alarm; mode 3 is saved without one.
        if (userNotification.getMode() != 3) {
            callback.setAlarm(userNotification);
        }
        callback.onSuccess();
    }

    public void setEnableAdapter(boolean isEnable) {
        if (daysNotificationAdapter != null) {
            List<DaysNotification> daysNotificationList = daysNotificationAdapter.enableItems(isEnable);
            // Rebuilds the selection from the list enableItems returns, so it matches whatever
            // rows that call left chosen.
            selectedNumberDay.clear();
            for (DaysNotification day : daysNotificationList) {
                if (day.isChoose()) {
                    selectedNumberDay.add(day.getNumberDay());
                }
            }
        }
    }

    public String setTimeNotification(int hourOfDay, int minute, boolean isFormat24Hour) {
        if (userNotification == null) {
            return "00:00";
        }

        userNotification.setTimeNotification(hourOfDay, minute, isFormat24Hour);
        return userNotification.getUserNotificationTime();
    }
}

/*
 * Singleton that reads and writes the single UserNotification record in Realm and turns it into a
 * readable schedule string published through LiveData. getLiveWhenToShowNotification and
 * setUserNotification both recompute that string, so observers get a new value after each save.
 * initDefaultUserNotification writes a default record with days 1 to 7 when none exists or the
 * stored one is still flagged default; otherwise it only stamps the last visited time. Reads
 * return detached copies, which callers may edit outside a transaction and pass back to
 * setUserNotification.
 */
package ru.sollenix.vocaberry.repository;

import android.text.format.DateFormat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.models.DaysNotification;
import ru.sollenix.vocaberry.view.mainnew.models.UserNotification;
import ru.sollenix.vocaberry.view.mainnew.utils.Day;

public class UserNotificationRepository {

    private static final UserNotificationRepository instance = new UserNotificationRepository();
    private MutableLiveData<String> liveWhenToShowNotification = new MutableLiveData<>();

    public static UserNotificationRepository getInstance() {
        return instance;
    }

    /**
     * Numbering runs 1 = Sunday through 7 = Saturday; any other number yields an empty title.
     */
    private String getTitleDayOfWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
                return Day.SUNDAY.getTitle();
            case 2:
                return Day.MONDAY.getTitle();
            case 3:
                return Day.TUESDAY.getTitle();
            case 4:
                return Day.WEDNESDAY.getTitle();
            case 5:
                return Day.THURSDAY.getTitle();
            case 6:
                return Day.FRIDAY.getTitle();
            case 7:
                return Day.SATURDAY.getTitle();
            default:
                return "";
        }
    }

    /**
     * Chooses the text by mode: 0 lists the selected weekdays, 1 states a count of days, and 3
     * means disabled. For any other mode, or when no record exists, nothing is posted and
     * observers keep the previous value.
     */
    private void intiWhenToShowNotification() {
        String finalStr = "";
        UserNotification userNotification = getUserNotification();


        if (userNotification != null) {
            int modeNotification = userNotification.getMode();

            if (modeNotification == 0) {
                Gson gson = new Gson();
                List<Integer> listDaysOfWeek = gson.fromJson(userNotification.getDaysOfWeek(), new TypeToken<List<Integer>>() {
                }.getType());

                // Posts the "not selected" text and returns early, so no time is appended in this
                // case.
                if (listDaysOfWeek == null || listDaysOfWeek.isEmpty()) {
                    liveWhenToShowNotification.postValue(App.getInstance().getString(R.string.days_of_the_week_not_selected));
                    return;
                } else if (listDaysOfWeek.size() >= 7) {
                    finalStr = App.getInstance().getString(R.string.every_day);
                } else {
                    Collections.sort(listDaysOfWeek);
                    // Sunday is listed last
                    if (listDaysOfWeek.contains(Day.SUNDAY.getDayNumber())) {
                        // The Integer cast selects remove(Object) rather than remove(int index).
                        // For example, [5,1,3] sorts to [1,3,5] and becomes [3,5,1], so the text
                        // reads Tuesday,Thursday,Sunday.
                        listDaysOfWeek.remove((Integer) Day.SUNDAY.getDayNumber());
                        listDaysOfWeek.add((Integer) Day.SUNDAY.getDayNumber());
                    }

                    for (Integer integer : listDaysOfWeek) {
                        finalStr += getTitleDayOfWeek(integer);
                        // A comma is added after every title except the one in the last position.
                        if (listDaysOfWeek.indexOf(integer) != listDaysOfWeek.size() - 1) {
                            finalStr += ",";
                        }
                    }
                }
                // The result has the form "<days> <in> <time>", for example "Monday,Friday", then
                // the localized "in" word, then the stored time.
                finalStr += " " + App.getInstance().getString(R.string.in) + " " + userNotification.getUserNotificationTime();
                liveWhenToShowNotification.postValue(finalStr);
            } else if (modeNotification == 1) {
                int countDaysOfRemindIn = userNotification.getCountDays();
                // The count both selects the plural form and fills its format argument, so 3 gives
                // the localized "3 days" variant.
                finalStr = App.getInstance().getResources().getQuantityString(R.plurals.plurals_not_practice,
                        countDaysOfRemindIn, countDaysOfRemindIn);
                finalStr += " " + App.getInstance().getString(R.string.in) + " " + userNotification.getUserNotificationTime();
                liveWhenToShowNotification.postValue(finalStr);
            } else if (modeNotification == 3) {
                liveWhenToShowNotification.postValue(App.getInstance().getString(R.string.notification_disabled));
            }


        }
    }


    /**
     * Returns one unselected entry per Day constant, in declaration order.
     */
    public List<DaysNotification> getDefaultDaysOfWeek() {
        List<DaysNotification> listDaysNotification = new ArrayList<>();
        for (Day day : Day.values()) {
            listDaysNotification.add(new DaysNotification(day.getTitle(), false, day.getDayNumber()));
        }
        return listDaysNotification;
    }

    /**
     * Each call recomputes the value. postValue delivers it on the main thread later, so the
     * returned LiveData may still hold the old value right after this returns.
     */
    public LiveData<String> getLiveWhenToShowNotification() {
        intiWhenToShowNotification();
        return liveWhenToShowNotification;
    }

    public UserNotification getUserNotification() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserNotification userNotification = realm.where(UserNotification.class).findFirst();
            // copyFromRealm detaches the object so it stays readable after try-with-resources
            // closes the Realm.
            return userNotification == null ? null : realm.copyFromRealm(userNotification);
        }
    }

    public void initDefaultUserNotification() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserNotification userNotification = realm.where(UserNotification.class).findFirst();
            // A record still marked default is rewritten on every call, which refreshes values
            // such as the 24-hour flag. A user-saved record is kept as is.
            if (userNotification == null || userNotification.isDefault()) {
                realm.executeTransaction(realm1 -> realm1.insertOrUpdate(new UserNotification(0, App.getInstance().getString(R.string.take_five_minutes_your_voice), 0, "["+
                        "1,2,3,4,5,6,7]", 1, true, 19, 0, DateFormat.is24HourFormat(App.getInstance()), System.currentTimeMillis())));
            } else {
                // The managed object is changed in place, so a manual transaction around the
                // setter is required.
                realm.beginTransaction();
                userNotification.setLastVisitedTime(System.currentTimeMillis());
                realm.commitTransaction();
            }
        }
    }

    public void setUserNotification(UserNotification userNotification) {
        // Clearing the default flag before saving stops initDefaultUserNotification from later
        // replacing the user's settings.
        userNotification.setDefault(false);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                realm1.copyToRealmOrUpdate(userNotification);
            });
        }
        // Runs after the transaction commits, so the posted text reflects the saved record.
        intiWhenToShowNotification();
    }

}

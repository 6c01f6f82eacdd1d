/*
 * Counts whole days left until the coming Saturday at 23:59 in the device's time zone.
 */
package ru.sollenix.vocaberry.utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class HelperForTimer {

    private static Calendar getCalendarNextSaturday(int saturday) {
        Calendar calendar = Calendar.getInstance();
        // Days forward to Saturday, wrapped into 0..6: on Wednesday (4) this gives 7 - 4 = 3, and
        // on Saturday itself 0, meaning today.
        int calculatedDay = saturday - calendar.get(Calendar.DAY_OF_WEEK);
        if (calculatedDay < 0) {
            calculatedDay += 7;
        }
        calendar.add(Calendar.DAY_OF_MONTH, calculatedDay);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static int getUntilSaturday() {
        Calendar nextSaturday = HelperForTimer.getCalendarNextSaturday(Calendar.SATURDAY);
        Calendar now = Calendar.getInstance();
        long millis = nextSaturday.getTimeInMillis() - now.getTimeInMillis();
        // Truncates to whole days: at 10:00 on Wednesday the gap to Saturday 23:59 is 3 days 13 h
        // 59 min, so 3 is returned.
        int i = (int) (TimeUnit.MILLISECONDS.toDays(millis));
        return i;
    }
}

/*
 * Counts down to 01:00 next Monday and reports the remaining time to an ITimerListener once a
 * minute. startTimer builds an Android CountDownTimer for the current gap; when it runs out,
 * refreshTimer drops it and starts a new one for the following week, so the countdown repeats
 * until cancelTimer is called.
 */
package ru.sollenix.vocaberry.utils;

import android.os.CountDownTimer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ru.sollenix.vocaberry.view.voting.interfaces.ITimerListener;
import ru.sollenix.vocaberry.view.voting.models.TimeModel;

public class TimeCounter {

    private CountDownTimer timer;
    private ITimerListener iTimerListener;

    public TimeCounter(ITimerListener iTimerListener) {
        this.iTimerListener = iTimerListener;
    }

    private CountDownTimer createTimer() {
        Calendar nextMonday = nextDayOfWeek(Calendar.MONDAY);
        Calendar now = Calendar.getInstance();
        long millis = nextMonday.getTimeInMillis() - now.getTimeInMillis();

        // Ticks every 60 000 ms; the total length is fixed when the timer is built.
        return new CountDownTimer(millis, 1000 * 60) {

            @Override
            public void onTick(long l) {
                if (iTimerListener != null) {
                    iTimerListener.onTick(getTime(l));
                }
            }

            @Override
            public void onFinish() {
                refreshTimer();
            }
        };
    }

    /**
     * Splits the remaining milliseconds into days, hours and minutes, each padded to at least two
     * digits. For 93 780 000 ms this gives "01", "02", "03", and a progress of 9 378 000 000 / 604
     * 800 000 = 15 as a whole number, since the division runs on long values before the float
     * conversion.
     */
    private TimeModel getTime(long reverseValue) {
        int mins = (int) ((reverseValue / (1000 * 60)) % 60);
        int hours = (int) ((reverseValue / (1000 * 60 * 60)) % 24);
        int days = (int)(TimeUnit.MILLISECONDS.toDays(reverseValue));

        String reverseDay = String.valueOf(days);
        String reverseHour = String.valueOf(hours);
        String reverseMin = String.valueOf(mins);

        if (days < 10) {
            reverseDay = "0"+reverseDay;
        }

        if (hours < 10) {
            reverseHour = "0"+reverseHour;
        }

        if (mins < 10) {
            reverseMin = "0"+reverseMin;
        }

        float progress = (reverseValue * 100) / (7 * 24 * 60 * 60 * 1000);

        return new TimeModel(reverseDay, reverseHour, reverseMin, progress);
    }

    private Calendar nextDayOfWeek(int dow) {
        Calendar date = Calendar.getInstance();
        int diff = dow - date.get(Calendar.DAY_OF_WEEK);
        // Strictly after today: on a Monday, even before 01:00, the target is the next week's
        // Monday.
        if (diff <= 0) {
            diff += 7;
        }
        date.add(Calendar.DAY_OF_MONTH, diff);
        date.set(Calendar.HOUR_OF_DAY, 1);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    /**
     * Clearing the finished timer makes startTimer build a new one with a fresh gap instead of
     * restarting the old duration.
     */
    private void refreshTimer() {
        if (timer != null) {
            timer = null;
        }

        startTimer();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startTimer() {
        if (timer == null) {
            timer = createTimer();
        }

        timer.start();
    }
}

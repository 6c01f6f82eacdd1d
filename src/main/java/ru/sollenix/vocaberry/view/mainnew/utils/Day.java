package ru.sollenix.vocaberry.view.mainnew.utils;

import java.text.DateFormatSymbols;

/**
 * Days of the week in the order the reminder list shows them (Monday first), numbered as
 * java.util.Calendar numbers them (Sunday = 1 ... Saturday = 7).
 */
public enum Day {
    MONDAY(2), TUESDAY(3), WEDNESDAY(4), THURSDAY(5), FRIDAY(6), SATURDAY(7), SUNDAY(1);

    private final int dayNumber;

    Day(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    /**
     * The short weekday name in the current locale.
     */
    public String getTitle() {
        return DateFormatSymbols.getInstance().getShortWeekdays()[dayNumber];
    }
}

/*
 * Process-wide notification settings kept in static fields, so every caller shares one set of
 * values without needing an instance. Three boolean flags and a WeekdayModel are read and written
 * through static accessors.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

public class NotificationSettignsModel {
    private static boolean notStudy = false;
    private static WeekdayModel weekdayModel;
    private static boolean everyDay;
    private static boolean daysOfWeeks;

    public static boolean isNotStudy() {
        return notStudy;
    }

    public static void setNotStudy(boolean notStudy) {
        NotificationSettignsModel.notStudy = notStudy;
    }


    public static WeekdayModel getWeekdayModel() {
        // Creates a default WeekdayModel on the first read, so this getter does not return null.
        // Setting null makes the next read create a fresh one.
        if (weekdayModel == null)
            weekdayModel = new WeekdayModel();
        return weekdayModel;
    }

    public static void setWeekdayModel(WeekdayModel weekdayModel) {
        NotificationSettignsModel.weekdayModel = weekdayModel;
    }

    public static boolean isEveryDay() {
        return everyDay;
    }

    public static void setEveryDay(boolean everyDay) {
        NotificationSettignsModel.everyDay = everyDay;
    }

    public static boolean isDaysOfWeeks() {
        return daysOfWeeks;
    }

    public static void setDaysOfWeeks(boolean daysOfWeeks) {
        NotificationSettignsModel.daysOfWeeks = daysOfWeeks;
    }

}

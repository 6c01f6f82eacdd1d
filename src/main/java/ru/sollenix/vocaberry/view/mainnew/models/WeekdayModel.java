package ru.sollenix.vocaberry.view.mainnew.models;

/**
 * Which weekdays the training reminder is on for.
 */
public class WeekdayModel {
    private boolean monday;

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }
}

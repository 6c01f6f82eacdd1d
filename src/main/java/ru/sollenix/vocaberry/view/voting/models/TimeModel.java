/*
 * Immutable time span stored as day, hour and minute strings plus a float percent, all fixed by
 * the constructor and read back through getters with no conversion or range checks.
 */
package ru.sollenix.vocaberry.view.voting.models;

public class TimeModel {

    private String days;
    private String hours;
    private String minutes;
    private float percent;

    public TimeModel(String days,
                     String hours,
                     String minutes,
                     float percent){
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.percent = percent;
    }

    public String getDays() {
        return days;
    }

    public String getHours() {
        return hours;
    }

    public String getMinutes() {
        return minutes;
    }

    public float getPercent() {
        return percent;
    }
}

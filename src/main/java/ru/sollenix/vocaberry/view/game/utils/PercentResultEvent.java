/*
 * Holds a percent as a long, set in the constructor and changeable through its setter.
 */
package ru.sollenix.vocaberry.view.game.utils;

public class PercentResultEvent {
    long percent;

    public PercentResultEvent(long percent) {
        this.percent = percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getPercent() {
        return percent;
    }
}

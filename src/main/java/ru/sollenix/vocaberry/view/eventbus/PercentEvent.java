/*
 * Holds a percentage as an unparsed String, set only at construction.
 */
package ru.sollenix.vocaberry.view.eventbus;

public class PercentEvent {

    private String percent;

    public PercentEvent(String percent) {
        this.percent = percent;
    }

    public String getPercent() {
        return percent;
    }
}

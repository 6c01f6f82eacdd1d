/*
 * Splits a fixed span of visible ticks around the current tick: about one third lies before it and
 * two thirds after it.
 */
package ru.sollenix.vocaberry.sound;

public class TickScreen {
    private final Long visibleTicks;

    public TickScreen(Long visibleTicks) {
        this.visibleTicks = visibleTicks;
    }

    /**
     * Float math truncated to long: with visibleTicks 300 and current 1000, 1000 - 99.9 gives 900,
     * and rightTick gives 1200.
     */
    public Long leftTick(Long currentTick) {
        return (long) (currentTick - visibleTicks * 0.333F);
    }

    public Long rightTick(Long currentTick) {
        return (long) (currentTick + visibleTicks * 0.667F);
    }
}

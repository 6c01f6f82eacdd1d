package ru.sollenix.vocaberry.sound;

import ru.sollenix.vocaberry.domain.userdata.VbNote;

/**
 * A "take a breath" mark from the MIDI "breath" track, placed before the vocal note it leads to.
 */
public class VbBreathIndicator {
    private final Long startMs;
    private final Long durationMs;
    private final VbNote nearestNote;

    public VbBreathIndicator(Long startMs, Long durationMs, VbNote nearestNote) {
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.nearestNote = nearestNote;
    }

    public VbNote getNearestNote() {
        return nearestNote;
    }

    public Long startMs() {
        return startMs;
    }

    public Long endMsInclusive() {
        return startMs + durationMs;
    }
}

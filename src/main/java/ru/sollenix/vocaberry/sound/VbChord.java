/*
 * A chord sign placed on the timeline by start and duration in milliseconds. It can tell whether a
 * moment falls inside it and can produce a copy with a new length.
 */
package ru.sollenix.vocaberry.sound;

import ru.sollenix.vocaberry.domain.userdata.NumberInterval;

public class VbChord {
    private final VbChordSign sign;
    private final Long durationMs;
    private final Long startMs;

    private Boolean isPlayed;

    public VbChord(VbChordSign sign, Long duration, Long startMs) {
        this.sign = sign;
        this.durationMs = duration;
        this.startMs = startMs;
        this.isPlayed = false;
    }

    public VbChordSign sign() {
        return sign;
    }

    public Long durationMs() {
        return durationMs;
    }

    public Long startMs() {
        return startMs;
    }

    /**
     * Same bound as the end of containMs's interval. For example, start 1000 and duration 500
     * give 1500.
     */
    public Long endMsInclusive() {
        return startMs + durationMs;
    }

    /**
     * Start and duration are boxed, so both must be non-null for the sum. Whether the ends count
     * as inside is decided by NumberInterval.contains.
     */
    public boolean containMs(Long ms) {
        return new NumberInterval<>(
                startMs,
                startMs + durationMs
        ).contains(ms);
    }

    public void setPlayed() {
        isPlayed = true;
    }

    /**
     * Keeps the sign and start. The copy is built through the constructor, so its played flag
     * starts false again.
     */
    public VbChord withDuration(long durationMs) {
        return new VbChord(sign, durationMs, startMs);
    }
}

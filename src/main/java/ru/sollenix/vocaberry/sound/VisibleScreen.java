/*
 * A time window of visibleMs around the playback position, with about a third of it behind the
 * current position and two thirds ahead. It tests whether notes, chords, words, linking lines and
 * breath indicators overlap that window and converts pixels to a per-millisecond scale.
 */
package ru.sollenix.vocaberry.sound;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.view.game.drawable.LineForBoundNotes;
import ru.sollenix.vocaberry.view.game.drawable.WordRectangle;

public class VisibleScreen {
    private final Long visibleMs;
    private final TickInMs tickInMs;

    public VisibleScreen(Long visibleMs, TickInMs tickInMs) {
        this.visibleMs = visibleMs;
        this.tickInMs = tickInMs;
    }

    // About a third of the visible time lies left of the current position
    public Long leftMs(Long currentMs) {
        return (long) (currentMs - visibleMs * 0.333F);
    }

    /**
     * Example: with a window of 3000 at position 10000, the window spans about 9001 to 12001. The
     * long casts truncate the float results, so the edges may move by a millisecond.
     */
    public Long rightMs(Long currentMs) {
        return (long) (currentMs + visibleMs * 0.667F);
    }

    /**
     * This is an overlap test with both edges inclusive, so a note that only partly enters the
     * window counts as visible.
     */
    public boolean isVisible(Long currentMs, VbNote vbNote) {
        return vbNote.endMsInclusive() >= leftMs(currentMs) && vbNote.startMs() <= rightMs(currentMs);
    }

    public boolean isVisible(Long currentMs, VbChord vbChord) {
        return vbChord.endMsInclusive() >= leftMs(currentMs) && vbChord.startMs() <= rightMs(currentMs);
    }

    public boolean isVisible(Long currentMs, WordRectangle wordRect) {
        return isVisible(currentMs, wordRect.vbNote());
    }

    /**
     * A linking line is shown while either of its two notes is visible, even if the other is off
     * screen.
     */
    public boolean isVisible(Long currentMs, LineForBoundNotes lineForBoundNotes) {
        return isVisible(currentMs, lineForBoundNotes.getFirstNote()) ||
                isVisible(currentMs, lineForBoundNotes.getSecondNote());
    }

    public boolean isVisible(Long currentMs, VbBreathIndicator vbBreathIndicator) {
        return vbBreathIndicator.endMsInclusive() >= leftMs(currentMs) &&
                vbBreathIndicator.startMs() <= rightMs(currentMs);
    }

    public Long getVisibleMs() {
        return visibleMs;
    }

    public TickInMs getTickInMs() {
        return tickInMs;
    }

    /**
     * Returns pixels per millisecond; for example, 1500 pixels over a 3000 ms window gives 0.5.
     */
    public float pixelsInMs(int pixels) {
        return (float) pixels / visibleMs;
    }

    /**
     * Uses only the part of the window up to the current position, so a note that starts after
     * that position is not counted.
     */
    public boolean isVisibleInLeftSide(Long midiCurrentTick, VbNote vbNote) {
        return vbNote.endMsInclusive() >= leftMs(midiCurrentTick) && vbNote.startMs() <= midiCurrentTick;
    }

    public boolean isVisibleInLeftSide(Long midiCurrentTick, WordRectangle word) {
        return isVisibleInLeftSide(midiCurrentTick, word.vbNote());
    }
}

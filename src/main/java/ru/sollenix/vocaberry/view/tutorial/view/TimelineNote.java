/*
 * Immutable pairing of a note with a millisecond timestamp, ordered by that timestamp.
 */
package ru.sollenix.vocaberry.view.tutorial.view;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class TimelineNote implements Comparable<TimelineNote> {
    private final NoteSign noteSign;
    private final long timeMillis;

    public TimelineNote(NoteSign noteSign, long timeMillis) {
        this.noteSign = noteSign;
        this.timeMillis = timeMillis;
    }

    public NoteSign getNoteSign() {
        return noteSign;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public int compareTo(TimelineNote o) {
        return Long.valueOf(timeMillis).compareTo(o.timeMillis);
    }

    /**
     * Returns the absolute gap, so the argument order does not matter.
     */
    public long differenceInMs(TimelineNote o) {
        return Math.abs(timeMillis - o.timeMillis);
    }

}

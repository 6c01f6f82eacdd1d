/*
 * Keeps a sliding window of the most recent note signs and tells whether all of them are the same.
 */
package ru.sollenix.vocaberry.sound;

import com.annimon.stream.Stream;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class LastNotes {

    private BlockingQueue<NoteSign> notes;
    private final Long numberOfNotes;

    public LastNotes(Long numberOfNotes) {
        this.numberOfNotes = numberOfNotes;
        this.notes = new ArrayBlockingQueue<>(numberOfNotes.intValue());
    }

    /**
     * When the queue is full, offer fails and the oldest note is dropped to make room: with
     * capacity 3, adding A, B, C, D leaves B, C, D.
     */
    public void add(NoteSign sign) {
        if (!this.notes.offer(sign)) {
            this.notes.poll();
            this.notes.offer(sign);
        }
    }

    /**
     * An empty window has zero distinct notes, so this returns false.
     */
    public boolean allSame() {
        return Stream.ofNullable(this.notes).distinct().count() == 1;
    }
}

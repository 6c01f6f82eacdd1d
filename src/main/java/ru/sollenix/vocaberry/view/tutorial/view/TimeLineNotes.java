/*
 * Keeps timestamped notes in a concurrent queue and measures how long the newest note has been
 * sung without a gap. lastNote follows insertion order, while the run is found over the notes
 * sorted by time.
 */
package ru.sollenix.vocaberry.view.tutorial.view;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class TimeLineNotes {
    private Queue<TimelineNote> timelineNotes = new ConcurrentLinkedQueue<>();

    public void add(TimelineNote timelineNote) {
        // Null, sign-less and UNDEFINED notes are dropped, so an UNDEFINED result from lastNote
        // only marks an empty timeline.
        if (timelineNote == null || timelineNote.getNoteSign() == null || timelineNote.getNoteSign() == NoteSign.UNDEFINED) {
            return;
        }
        timelineNotes.add(timelineNote);
    }

    public TimelineNote lastNote() {
        return Stream.ofNullable(timelineNotes).withoutNulls().findLast().orElse(new TimelineNote(NoteSign.UNDEFINED, 0));
    }

    /**
     * Span from the earliest to the latest timestamp in the run. Fewer than two matching entries
     * give an empty list and so 0.
     */
    public Long lastNoteDuration() {
        final List<TimelineNote> sameLastTimelineNotes = sameLastTimelineNotes();
        final Long max = Stream.ofNullable(sameLastTimelineNotes).map(TimelineNote::getTimeMillis).max(Long::compareTo).orElse(0L);
        final Long min = Stream.ofNullable(sameLastTimelineNotes).map(TimelineNote::getTimeMillis).min(Long::compareTo).orElse(0L);
        return max - min;
    }

    private List<TimelineNote> sameLastTimelineNotes() {
        final List<TimelineNote> sameLastTimelineNotes = new ArrayList<>();
        final TimelineNote lastNote = lastNote();
        if ((lastNote == null)) {
            return sameLastTimelineNotes;
        }

        final List<TimelineNote> sortedNotes = Stream.ofNullable(timelineNotes).sorted(Collections.reverseOrder()).toList();

        if (sortedNotes.isEmpty()) {
            return sameLastTimelineNotes;
        }
        // Walking newest first, each adjacent pair must both match the last note and be under 1000
        // ms apart; the first failing pair ends the run. Times 3100, 2600 and 2000 of note A,
        // followed by 1700 of note B, give a run of three and a duration of 1100.
        for (int i = 0; i < sortedNotes.size() - 1; i++) {
            final TimelineNote left = sortedNotes.get(i);
            final TimelineNote right = sortedNotes.get(i + 1);
            if (left.getNoteSign().equals(lastNote.getNoteSign())
                    && right.getNoteSign().equals(lastNote.getNoteSign())
                    && left.differenceInMs(right) < 1000) {
                if (i == 0) {
                    sameLastTimelineNotes.add(left);
                }
                sameLastTimelineNotes.add(right);
            } else {
                break;
            }
        }
        return sameLastTimelineNotes;
    }


    public void clear() {
        timelineNotes.clear();
    }
}

/*
 * Turns a set of MIDI events into VbNote objects, each with a start time and a duration in
 * milliseconds, and can pair them with lyric text. Events are walked in the set's order. Each
 * NoteOn with nonzero velocity is queued, and each end marker (a NoteOff, or a NoteOn with
 * velocity 0) that has a known pitch closes the oldest queued start. Ticks are converted through
 * the shared TickInMs. withText repeats the same pairing and attaches the Text event found at each
 * start tick, along with whether that fragment joins its neighbours into one word.
 */
package ru.sollenix.vocaberry.sound;

import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbNote;

public class EventToNotes {

    /**
     * Characters that mark a word boundary for isOneWord when they appear at the start or end of a
     * lyric fragment.
     */
    private static final List<String> SEPARATORS = Arrays.asList(" ", ".", ",", "!", "?", "'", "{", "}", "\"",
            "~", ":", "/");
    private TreeSet<MidiEvent> events;
    private TickInMs tickInMs;

    public EventToNotes(TickInMs tickInMs, TreeSet<MidiEvent> events) {
        this.events = events;
        this.tickInMs = tickInMs;
    }

    public List<VbNote> invoke() {
        return eventsToNotes(events);
    }

    private List<VbNote> eventsToNotes(TreeSet<MidiEvent> events) {
        List<VbNote> notes = new ArrayList<>();
        // FIFO order: an end marker pairs with the earliest pending start whatever that start's
        // pitch, and the pitch recorded is the end marker's.
        Queue<NoteOn> noteOns = new LinkedBlockingQueue<>();

        for (MidiEvent event : events) {
            if (event instanceof NoteOn || event instanceof NoteOff) {
                if (isEndMarkerNote(event)) {
                    NoteSign note = NoteSign.fromMidiNumber(extractNoteValue(event));
                    // End markers whose pitch maps to UNDEFINED are skipped without polling, so
                    // their start stays queued for the next end marker.
                    if (note != NoteSign.UNDEFINED) {
                        NoteOn beginNote = noteOns.poll();

                        // An end marker with no pending start is dropped.
                        if (beginNote != null) {
                            long onMs = msByTick(beginNote.getTick());
                            long offMs = msByTick(event.getTick());
                            long durationMs = offMs - onMs;

                            notes.add(new VbNote(note, onMs, durationMs));
                        }
                    }
                } else {
                    // Only a NoteOn with nonzero velocity reaches this branch, since every NoteOff
                    // is an end marker, so the cast holds.
                    noteOns.offer((NoteOn) event);
                }
            }
        }
        return notes;
    }

    private boolean isEndMarkerNote(MidiEvent event) {
        if (event instanceof NoteOff) {
            return true;
        } else if (event instanceof NoteOn) {
            return ((NoteOn) event).getVelocity() == 0;
        }
        return false;
    }

    private Integer extractNoteValue(MidiEvent event) {
        if (event instanceof NoteOff) {
            return ((NoteOff) event).getNoteValue();
        } else if (event instanceof NoteOn) {
            return ((NoteOn) event).getNoteValue();
        }
        return null;
    }

    /**
     * Tick-to-millisecond conversion is left entirely to the TickInMs given at construction.
     */
    public long msByTick(long tick) {
        return tickInMs.msByTick(tick);
    }

    public List<VbNoteWithText> withText(List<Text> texts) {
        List<VbNoteWithText> result = new ArrayList<>();
        Queue<NoteOn> noteOns = new LinkedBlockingQueue<>();

        for (MidiEvent event : events) {
            if (event instanceof NoteOn || event instanceof NoteOff) {
                if (isEndMarkerNote(event)) {
                    NoteSign note = NoteSign.fromMidiNumber(extractNoteValue(event));
                    if (note != NoteSign.UNDEFINED) {
                        NoteOn beginNote = noteOns.poll();

                        if (beginNote != null) {
                            long onMs = msByTick(beginNote.getTick());
                            long offMs = msByTick(event.getTick());
                            long durationMs = offMs - onMs;

                            result.add(new VbNoteWithText(beginNote.getTick(),
                                    new VbNote(note, onMs, durationMs),
                                    extractTextByTick(beginNote.getTick(), texts)));
                        }
                    }
                } else {
                    noteOns.offer((NoteOn) event);
                }
            }
        }
        return result;
    }

    private VbText extractTextByTick(long tick, List<Text> texts) {
        for (int i = 0; i < texts.size(); i++) {
            Text text = texts.get(i);
            if (text.getTick() == tick) {
                String previous = getWordOrNull(i - 1, texts);
                String next = getWordOrNull(i + 1, texts);
                boolean isOneWord = isOneWord(text.getText(), previous, next);
                // The first Text with the matching tick wins, and its neighbours are taken by list
                // position, not by tick. Underscores in the lyric become spaces.
                return new VbText(text.getText().replaceAll("_", " "), isOneWord);
            }
        }
        // When no text sits at that tick, the result is an empty text marked as not one word.
        return new VbText("", false);
    }

    private String getWordOrNull(int index, List<Text> texts) {
        if (index >= 0 && index < texts.size()) {
            return texts.get(index).getText();
        }
        return null;
    }


    /**
     * && binds tighter than ||, so this is true if nothing separates the fragment from the
     * previous one, or nothing separates it from the next one. For example, "lo" after "Hel" gives
     * true, while "word." after "the " with no next fragment gives false, since a separator sits
     * on both sides.
     */
    private boolean isOneWord(String now, String previous, String next) {
        return !hasLeftSeparator(now) && !hasRightSeparator(previous) || !hasRightSeparator(now) && !hasLeftSeparator(next);
    }

    private boolean hasRightSeparator(String word) {
        // Null or empty words count as having no separator, so a missing neighbour never blocks
        // joining.
        if (word == null || word.isEmpty()) {
            return false;
        }
        for (String separator : SEPARATORS) {
            if (word.endsWith(separator)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLeftSeparator(String word) {
        if (word == null || word.isEmpty()) {
            return false;
        }
        for (String separator : SEPARATORS) {
            if (word.startsWith(separator)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Rewrites the first MIDI track that contains a NoteOn into a slide warm-up across a NoteRange:
 * all its note events are removed and replaced by rising and falling scales. The first and second
 * notes of the file's vocal list serve as templates: their channels and velocities are copied, and
 * the tick distance between the two events becomes each new note's length and the unit for gaps.
 * Each new note is placed after the track's last event, so notes land in the order they are
 * created.
 */
package ru.sollenix.vocaberry.sound;

import android.util.Pair;

import com.annimon.stream.Stream;
import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;

import java.util.TreeSet;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class SlideWarmUp {
    private final VbMidiFile midiFile;

    /**
     * Silence before a note, counted in template note lengths.
     */
    private static final int NO_GAP = 0;
    private static final int MIDDLE_GAP = 1;
    private static final int FIRST_GAP = 4;

    public SlideWarmUp(VbMidiFile midiFile) {
        this.midiFile = midiFile;
    }

    public void generateByTwoFirstNotes(NoteRange noteRange) {
        MidiTrack track = firstTrackWithNotes(midiFile.getMidiFormat());
        Pair<ChannelEvent, ChannelEvent> firstNoteInVocalList = midiFile.firstNoteFromVocalList();
        Pair<ChannelEvent, ChannelEvent> secondNoteInVocalList = midiFile.secondNoteFromVocalList();
        removeAllNotes(track);

        // First rise from the low note towards the high one
        createNoteWithGapBefore(track, firstNoteInVocalList, noteRange.low(), FIRST_GAP);
        // Stairs cover low plus 1 up to high minus 1, since the end notes are written separately.
        createStairsOfNoteFromLowToHigh(track, secondNoteInVocalList, noteRange.low().plus(1), noteRange.high().plus(-1));

        // First fall from the high note towards the low one
        createNoteWithGapBefore(track, firstNoteInVocalList, noteRange.high(), NO_GAP);
        // The high note sounds twice, the repeat after one note-length of silence.
        createNoteWithGapBefore(track, firstNoteInVocalList, noteRange.high(), MIDDLE_GAP);
        createStairsOfNoteFromHighToLow(track, secondNoteInVocalList, noteRange.low().plus(1), noteRange.high().plus(-1));

        // Second rise
        createNoteWithGapBefore(track, firstNoteInVocalList, noteRange.low(), NO_GAP);
        createNoteWithGapBefore(track, firstNoteInVocalList, noteRange.low(), MIDDLE_GAP);
        createStairsOfNoteFromLowToHigh(track, secondNoteInVocalList, noteRange.low().plus(1), noteRange.high().plus(-1));

        // Second fall
        createNoteWithGapBefore(track, firstNoteInVocalList, noteRange.high(), NO_GAP);
        createNoteWithGapBefore(track, firstNoteInVocalList, noteRange.high(), MIDDLE_GAP);
        createStairsOfNoteFromHighToLow(track, secondNoteInVocalList, noteRange.low().plus(1), noteRange.high().plus(-1));

        // Closing low note
        createNoteWithGapBefore(track, firstNoteInVocalList, noteRange.low(), NO_GAP);
    }

    private void createStairsOfNoteFromHighToLow(MidiTrack track, Pair<ChannelEvent, ChannelEvent> listOfNotes, NoteSign fromNote, NoteSign toNote) {
        // Sorted by descending MIDI number so the stairs run downwards.
        Stream.ofNullable(NoteSign.notesInRange(fromNote, toNote)).sorted(
                (n1, n2) -> n2.getMidi().compareTo(n1.getMidi())
        )
                .forEach(
                        note -> createNoteWithGapBefore(track, listOfNotes, note, NO_GAP)
                );
    }

    private void createStairsOfNoteFromLowToHigh(MidiTrack track, Pair<ChannelEvent, ChannelEvent> listOfNotes, NoteSign fromNote, NoteSign toNote) {
        Stream.ofNullable(NoteSign.notesInRange(fromNote, toNote)).forEach(
                note -> createNoteWithGapBefore(track, listOfNotes, note, NO_GAP)
        );
    }

    private void createNoteWithGapBefore(MidiTrack track, Pair<ChannelEvent, ChannelEvent> listOfNotes, NoteSign noteSign, int lastNoteCount) {
        // Timing anchors on the last remaining event; TreeSet.last() throws if the track has no
        // events at all.
        long tick = ((MidiEvent) track.getEvents().last()).getTick();
        long tickGap = listOfNotes.second.getTick() - listOfNotes.first.getTick();
        int velocity = getVelocity(listOfNotes.first);
        // E.g. template events at ticks 480 and 960 give tickGap 480; with FIRST_GAP 4 the NoteOn
        // lands 1920 ticks after the last event and the NoteOff 480 later.
        tick += lastNoteCount * tickGap;
        track.insertEvent(new NoteOn(tick, listOfNotes.first.getChannel(), noteSign.getMidi(), velocity));
        velocity = getVelocity(listOfNotes.second);
        tick += tickGap;
        track.insertEvent(new NoteOff(tick, listOfNotes.second.getChannel(), noteSign.getMidi(), velocity));
    }


    private int getVelocity(ChannelEvent event) {
        // Any event that is not a NoteOn is cast to NoteOff, so templates must be note events.
        return (event instanceof NoteOn) ? ((NoteOn) event).getVelocity() : ((NoteOff) event).getVelocity();
    }

    private void removeAllNotes(MidiTrack midiTrack) {
        // The events are copied into a list first so removing from the track does not disturb the
        // iteration.
        Stream.ofNullable(Stream.ofNullable(midiTrack.getEvents())
                .toList())
                .filter(mEvent -> (mEvent instanceof NoteOn) || (mEvent instanceof NoteOff))
                .forEach(midiTrack::removeEvent);
    }

    private MidiTrack firstTrackWithNotes(MidiFile midiFile) {
        // get() throws if no track contains a NoteOn.
        return Stream.ofNullable((midiFile.getTracks()))
                .filter(track -> hasNotes(track.getEvents()))
                .findFirst().get();
    }

    private boolean hasNotes(TreeSet<MidiEvent> events) {
        return Stream.ofNullable(events)
                .anyMatch(e -> (e instanceof NoteOn));
    }
}

/*
 * Builds a queue of voice dots, five for each note the grid reports in range, and lets callers
 * light up the dots of a sung note. The queue is filled once in the constructor; addVoice and
 * containsNote both scan all of it, matching dots through VoiceDot.equalNote.
 */
package ru.sollenix.vocaberry.view.voicerange;

import com.annimon.stream.Stream;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;

public class VoiceDots {

    private final Queue<VoiceDot> voiceDots;

    public VoiceDots(NoteGrid noteGrid) {
        voiceDots = createDots(noteGrid);
    }

    /**
     * Each note gets five dots with indices 0 to 4 and a float argument falling from 8.0 to 2.4,
     * so a grid of n notes yields 5n dots.
     */
    private Queue<VoiceDot> createDots(NoteGrid noteGrid) {
        Queue<VoiceDot> result = new ConcurrentLinkedQueue<>();
        for (VbNoteSign note : noteGrid.notesInRange()) {
            result.add(new VoiceDot(note, noteGrid, 0, 8.0f));
            result.add(new VoiceDot(note, noteGrid, 1, 6.4f));
            result.add(new VoiceDot(note, noteGrid, 2, 4.8f));
            result.add(new VoiceDot(note, noteGrid, 3, 3.2f));
            result.add(new VoiceDot(note, noteGrid, 4, 2.4f));
        }
        return result;
    }

    public Queue<VoiceDot> dots() {
        return voiceDots;
    }


    /**
     * Calls fullRefill on every dot whose equalNote is true; a note without dots changes nothing.
     */
    public void addVoice(VbNoteSign note) {
        Stream.of(voiceDots)
                .filter(value -> {
                    return value.equalNote(note);
                })
                .forEach(value -> {
                    value.fullRefill();
                });
    }

    public boolean containsNote(VbNoteSign vbNoteSign) {
        return Stream.of(voiceDots).anyMatch(value -> value.equalNote(vbNoteSign));
    }
}

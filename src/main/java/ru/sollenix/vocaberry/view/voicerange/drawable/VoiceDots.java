/*
 * Builds five fading dots for each grid note, in columns 0 to 4, with radii from 8 down to 2.4 so
 * each row tapers to the right. addVoice refills every dot of one note, so its whole row lights up
 * and then fades.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import com.annimon.stream.Stream;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class VoiceDots {

    private final Queue<VoiceDot> voiceDots;
    public VoiceDots(NoteGrid noteGrid) {
        voiceDots = createDots(noteGrid);
    }

    private Queue<VoiceDot> createDots(NoteGrid noteGrid) {
        // ConcurrentLinkedQueue's weakly consistent iterators allow it to be traversed while other
        // calls run, without ConcurrentModificationException.
        Queue<VoiceDot> queue = new ConcurrentLinkedQueue<>();
        for (NoteSign note : noteGrid.notesInRange()) {
            queue.add(new VoiceDot(note, noteGrid, 0, 8f));
            queue.add(new VoiceDot(note, noteGrid, 1, 6.4f));
            queue.add(new VoiceDot(note, noteGrid, 2, 4.8f));
            queue.add(new VoiceDot(note, noteGrid, 3, 3.2f));
            queue.add(new VoiceDot(note, noteGrid, 4, 2.4f));
        }
        return queue;
    }

    public Queue<VoiceDot> dots() {
        return voiceDots;
    }

    public void addVoice(NoteSign note) {
        // A note not in the grid matches no dot, so nothing happens; containsNote lets callers
        // check this first.
        Stream.ofNullable(voiceDots).filter(dot -> dot.equalNote(note)).forEach(VoiceDot::fullRefill);
    }

    public boolean containsNote(NoteSign note) {
        return Stream.ofNullable(voiceDots).anyMatch(dot -> dot.equalNote(note));
    }
}

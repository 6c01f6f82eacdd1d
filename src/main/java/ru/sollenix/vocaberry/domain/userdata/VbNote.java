/*
 * A scheduled note, with start and duration in milliseconds, that judges captured voice samples
 * against itself. isVoiceInTempo asks whether any sample lands near the start. isVoiceInTone asks
 * whether samples close in pitch cover enough of the duration. The interval and intersection
 * helpers place the note on the playback timeline, and a played flag is kept for callers to set.
 */
package ru.sollenix.vocaberry.domain.userdata;

import com.annimon.stream.Stream;
import com.leff.midi.event.NoteOn;

import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sound.VbVoice;

public class VbNote {
    private NoteSign note;

    private Long startMs;

    private Long durationMs;

    private Boolean isPlayed;

    public VbNote() {
    }

    public VbNote(final NoteSign note, final Long startMs, final Long durationMs) {
        this.note = note;
        this.startMs = startMs;
        this.durationMs = durationMs;
        isPlayed = false;
    }

    public NoteSign sign() {
        return note;
    }

    public Long durationMs() {
        return durationMs;
    }

    public Long startMs() {
        return startMs;
    }

    public Long endMsInclusive() {
        return startMs + durationMs;
    }

    public boolean equalsToNoteOn(final NoteOn noteOn) {
        // Matches when the MIDI event's tick equals startMs and its note value equals the sign's
        // MIDI number.
        return startMs().equals(noteOn.getTick()) && sign().getMidi().equals(noteOn.getNoteValue());
    }

    // Window from one duration before the start to two durations after it
    public boolean isInAccuracyInterval(final Long playbackPositionMs) {
        // Example: start 1000 and duration 200 accept positions 800 through 1400, with both ends
        // included.
        return playbackPositionMs >= startMs - durationMs && playbackPositionMs <= startMs
                + durationMs * 2;
    }

    public Boolean isVoiceInTempo(final Long tempoAccuracyMs, final List<VbVoice> vbVoices) {
        // Only timing is checked: with start 1000 and tolerance 150, the note passes if any
        // sample's ms lies in 850..1150 as judged by NumberInterval.contains, whatever its pitch.
        return isFirstCondition(vbVoices,
                new NumberInterval<>(startMs - tempoAccuracyMs, startMs + tempoAccuracyMs));
    }

    public boolean intersect(final VbNote otherNote) {
        // The strict comparisons mean that notes which only touch do not intersect: for 0..500 and
        // 500..800 the test 500 > 500 is false.
        return endMsInclusive() > otherNote.startMs() && startMs < otherNote.endMsInclusive();
    }

    private boolean isSecondCondition(final List<VbVoice> vbVoices,
            final NumberInterval<Long> playbackTimeIntervalMs) {
        final Stream<Float> accuracyStream = Stream.ofNullable(vbVoices)
                .filter(v -> playbackTimeIntervalMs.contains(v.ms()))
                .map(VbVoice::pitchInHz);

        final Float maxHz = accuracyStream.max(Float::compareTo).orElse(null);
        if (maxHz == null) {
            return false;
        }
        final Float minHz = accuracyStream.min(Float::compareTo).orElse(null);
        if (minHz == null) {
            return false;
        }

        return maxHz - minHz >= note.closestNoteFrequencyHzDifference() / 2;
    }

    private boolean isFirstCondition(final List<VbVoice> vbVoices,
            final NumberInterval<Long> playbackTimeIntervalMs) {
        return Stream.ofNullable(vbVoices)
                .anyMatch(v -> playbackTimeIntervalMs.contains(v.ms()));
    }

    // In tone when the voice stayed close to the note for a large enough part of its duration
    public Boolean isVoiceInTone(final Float toneDeltaPercentAccuracy,
            final Float tempoDeltaPercentAccuracy, final List<VbVoice> vbVoices) {

        // Every sample in the list is tested, not only those inside this note's time, so the
        // caller decides which samples count.
        final List<Long> nearVoiceMs = Stream.ofNullable(vbVoices)
                .filter(v -> note.isCloseEnough(v.pitchInHz(), toneDeltaPercentAccuracy))
                .map(VbVoice::ms)
                .toList();

        // At least two close samples are needed to measure a span.
        if (nearVoiceMs.size() <= 1) {
            return false;
        }
        final Long minMs = Stream.ofNullable(nearVoiceMs)
                .min(Long::compareTo).orElse(null);
        if (minMs == null) {
            return false;
        }
        final Long maxMs = Stream.ofNullable(nearVoiceMs)
                .max(Long::compareTo).get();

        // The span from the earliest to the latest close sample must reach durationMs times the
        // factor. With duration 400 and factor 0.5, samples at 1000 and 1250 pass because 250 ≥
        // 200; gaps between them are not checked.
        return maxMs - minMs >= durationMs * tempoDeltaPercentAccuracy;
    }

    public void setPlayed() {
        isPlayed = true;
    }

    public boolean containMs(final Long ms) {
        return new NumberInterval<>(startMs, startMs + durationMs).contains(ms);
    }

    public Boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(final Boolean played) {
        isPlayed = played;
    }

    @Override
    public String toString() {
        return "VbNote{" +
               "note=" + note +
               ", durationMs=" + durationMs +
               ", startMs=" + startMs +
               '}';
    }
}

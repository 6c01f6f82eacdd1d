/*
 * Builds a three-track exercise, with vocal on channel 0, piano on 1 and drums on 9, and
 * base64-encodes it as a data URI that VbMidiFile loads. One test fits it to a range, writes it
 * with MidiToFile and checks the vocal, piano and drum notes read back. The other test transposes
 * and then resets. Helpers turn notes into sign@start+duration strings and collect NoteOn pitches
 * per track, so before-and-after checks become plain list equality.
 */
package ru.sollenix.vocaberry.sound;

import static org.junit.Assert.assertEquals;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Tempo;
import com.leff.midi.event.meta.TrackName;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;

/** An exercise MIDI fitted to the singer's range, written by MidiToFile, reads back with the same notes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibApp.class)
public class VbMidiFileTransposeTest {

    private static MidiTrack track(String name, int channel, int... notes) {
        MidiTrack track = new MidiTrack();
        track.insertEvent(new TrackName(0, 0, name));
        // Only the main track gets a tempo event: 500000 µs per quarter, which is 120 bpm. At that
        // tempo a 480-tick beat is 500 ms in the note times compared below.
        if (name.equals("main")) track.insertEvent(new Tempo(0, 0, 500000));
        for (int i = 0; i < notes.length; i++) {
            track.insertEvent(new NoteOn(i * 480L, channel, notes[i], 100));
            track.insertEvent(new NoteOff(i * 480L + 400, channel, notes[i], 0));
        }
        return track;
    }

    /** The exercise as the server sends it: base64 of a MIDI file with vocal, piano and drum tracks. */
    private static String exerciseBase64() throws Exception {
        MidiFile midi = new MidiFile(480);
        midi.addTrack(track("main", 0, 60, 62, 64));
        midi.addTrack(track("piano", 1, 48, 55));
        midi.addTrack(track("drums", 9, 36, 36));
        File file = File.createTempFile("exercise", ".mid");
        new MidiToFile(midi).writeToFile(file);
        return "data:audio/midi;base64," + Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
    }

    private static List<String> notes(List<VbNote> notes) {
        List<String> out = new ArrayList<>();
        // Start and duration in ms are part of each string, so a timing change from writing and
        // reading fails the comparison, not just a pitch change.
        for (VbNote n : notes) out.add(n.sign() + "@" + n.startMs() + "+" + n.durationMs());
        return out;
    }

    private static List<Integer> noteOns(MidiFile midi, int trackIndex) {
        List<Integer> out = new ArrayList<>();
        for (MidiEvent e : midi.getTracks().get(trackIndex).getEvents()) {
            // NoteOff events are skipped. With one NoteOn per note, this lists the pitches in
            // track order.
            if (e instanceof NoteOn) out.add(((NoteOn) e).getNoteValue());
        }
        return out;
    }

    @Test
    public void exerciseFittedToVocalRangeIsWrittenAndReadBackWithTheSameNotes() throws Exception {
        VbMidiFile exercise = new VbMidiFile(exerciseBase64());
        // range G4..G5: middle 73; vocal C4..E4: middle 62 -> up 11 semitones
        exercise.fitToVocalRangeExceptInstruments(new VbVocalRange(NoteSign.G_4, NoteSign.G_5));
        assertEquals(Integer.valueOf(11), exercise.toneDifferenceFromOriginTone());

        File written = File.createTempFile("transposed", ".mid");
        new MidiToFile(exercise.getMidiFormat()).writeToFile(written);
        VbMidiFile readBack = new VbMidiFile(new FileInputStream(written), false);

        // The vocal notes after writing and reading equal those held in memory, timing included.
        assertEquals(notes(exercise.vocalNoteList()), notes(readBack.vocalNoteList()));
        // 60, 62 and 64 plus 11 give 71, 73 and 75, which read as H_4, C_SHARP_5 and D_SHARP_5.
        assertEquals(List.of(NoteSign.H_4, NoteSign.C_SHARP_5, NoteSign.D_SHARP_5),
                List.of(readBack.vocalNoteList().stream().map(VbNote::sign).toArray()));
        // piano stays in its octave (11 -> -1), drums are not moved
        assertEquals(List.of(47, 54), noteOns(readBack.getMidiFormat(), 1));
        // Track 2 is the drum track on channel 9; both of its 36 pitches come back unchanged.
        assertEquals(List.of(36, 36), noteOns(readBack.getMidiFormat(), 2));
    }

    @Test
    public void resetBringsTheOriginalToneBack() throws Exception {
        VbMidiFile exercise = new VbMidiFile(exerciseBase64());
        // Shifts down 3 semitones, so the first vocal note C4 becomes A3. The reset then undoes
        // the shift: the first note is back at C4 and the stored difference is 0.
        exercise.transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(-3).resetIfToneDiffNotNull();
        assertEquals(NoteSign.C_4, exercise.vocalNoteList().get(0).sign());
        assertEquals(Integer.valueOf(0), exercise.toneDifferenceFromOriginTone());
    }
}

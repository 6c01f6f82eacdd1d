/*
 * Builds small melodies with the MIDI library and stores them in MidiCache: one as raw bytes under
 * a URL key, one as a MidiFile under a guid key. It then opens a second MidiCache and reads both
 * back as VbMidiFile. A second test gives an ExerciseFromZero an empty web link and a local file
 * name, and checks that its MIDI arrives through the callback.
 */
package ru.sollenix.vocaberry.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.TrackName;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sound.MidiToFile;
import ru.sollenix.vocaberry.sound.VbMidiFile;

/** Downloaded and generated exercise MIDI kept in the disk LRU cache, and found again after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibApp.class)
public class MidiCacheTest {

    private static MidiFile melody(int... notes) {
        MidiTrack track = new MidiTrack();
        track.insertEvent(new TrackName(0, 0, "main"));
        for (int i = 0; i < notes.length; i++) {
            // Places one note per beat at 480 ticks per quarter, each 400 ticks long, so every
            // NoteOff comes before the next NoteOn.
            track.insertEvent(new NoteOn(i * 480L, 0, notes[i], 100));
            track.insertEvent(new NoteOff(i * 480L + 400, 0, notes[i], 0));
        }
        MidiFile midi = new MidiFile(480);
        midi.addTrack(track);
        return midi;
    }

    @Test
    public void cachedMidiReadsBackWithTheSameNotesAfterRestart() throws Exception {
        String url = "gs://bucket/exercises/scale.mid";
        File downloaded = File.createTempFile("download", ".mid");
        new MidiToFile(melody(60, 64, 67)).writeToFile(downloaded);

        MidiCache cache = new MidiCache();
        assertFalse(cache.containsMidiWebUrlKey(url));
        cache.putInputStreamWithMidiWebUrlKey(url, new ByteArrayInputStream(Files.readAllBytes(downloaded.toPath())));
        cache.putMidiFileWithGuidKey("exercise-guid", melody(62, 65));

        // A new instance sees the earlier entries, so the cached content outlives the MidiCache
        // object that wrote it.
        MidiCache afterRestart = new MidiCache();
        assertTrue(afterRestart.containsMidiWebUrlKey(url));
        VbMidiFile fromUrl = new VbMidiFile(afterRestart.getInputStream(url), false);
        // MIDI 60, 64 and 67 read back as C4, E4 and G4, so the lowest and highest notes come from
        // the first and last notes.
        assertEquals(NoteSign.C_4, fromUrl.lowestNoteInSingPart());
        assertEquals(NoteSign.G_4, fromUrl.highestNoteInSingPart());
        assertEquals(3, fromUrl.vocalNoteList().size());
        VbMidiFile byGuid = new VbMidiFile(afterRestart.getInputStream("exercise-guid"), false);
        // 62 and 65 come back as D4 and F4 in that order, so the guid entry kept both pitch and
        // sequence.
        assertEquals(NoteSign.D_4, byGuid.vocalNoteList().get(0).sign());
        assertEquals(NoteSign.F_4, byGuid.vocalNoteList().get(1).sign());
    }

    @Test
    public void anExerciseFromZeroWithAnEmptyWebLinkLoadsItsLocalMidi() {
        ExerciseFromZero exercise = new ExerciseFromZero("zero-guid", "Scale", "", "KAR", "EXAM", "", null);
        exercise.setMidiLocalLink("warmup_scale.mid");
        VbMidiFile[] loaded = new VbMidiFile[1];
        // The assertion right after this call relies on the callback having filled the array
        // before getMidi returns.
        exercise.getMidi(file -> loaded[0] = file);
        assertFalse(loaded[0].vocalNoteList().isEmpty());
    }
}

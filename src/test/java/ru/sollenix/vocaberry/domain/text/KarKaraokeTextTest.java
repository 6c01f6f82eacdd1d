/*
 * Builds a one-track melody plus an empty "words" track, writes it to a temporary MIDI file, and
 * checks how KaraokeText.fromKarText places typed lyrics on its notes.
 */
package ru.sollenix.vocaberry.domain.text;

import static org.junit.Assert.assertEquals;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.TrackName;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sollenix.vocaberry.sound.MidiToFile;
import ru.sollenix.vocaberry.sound.VbMidiFile;

@RunWith(RobolectricTestRunner.class)
public class KarKaraokeTextTest {

    @Test
    public void typedLyricsOnAMidiWithoutWordsSitOnTheNoteStartsAndSpareWordsAreLeftOut() throws Exception {
        // three notes of 400 ticks, one a beat (500 ms at the default tempo) from the second beat
        // on, and a word track with no words
        MidiTrack track = new MidiTrack();
        track.insertEvent(new TrackName(0, 0, "main"));
        for (int i = 1; i <= 3; i++) {
            // At 480 ticks per quarter, the notes start at ticks 480, 960 and 1440, which is 500,
            // 1000 and 1500 ms at the default 120 bpm. Their pitches are 61 to 63.
            track.insertEvent(new NoteOn(i * 480L, 0, 60 + i, 100));
            track.insertEvent(new NoteOff(i * 480L + 400, 0, 60 + i, 0));
        }
        MidiFile midi = new MidiFile(480);
        midi.addTrack(track);
        MidiTrack words = new MidiTrack();
        words.insertEvent(new TrackName(0, 0, "words"));
        midi.addTrack(words);
        File file = File.createTempFile("melody", ".mid");
        new MidiToFile(midi).writeToFile(file);

        KaraokeText text = KaraokeText.fromKarText(new VbMidiFile(new FileInputStream(file), false), "do re mi fa");

        List<TextRow> rows = text.getAllRows();
        // There are four typed words for three notes, so "fa" gets no note. The single row ends at
        // "mi " and starts with the first note at 500 ms.
        assertEquals(1, rows.size());
        assertEquals("do re mi ", rows.get(0).text());
        assertEquals(500, rows.get(0).getStartTimeMs());
    }
}

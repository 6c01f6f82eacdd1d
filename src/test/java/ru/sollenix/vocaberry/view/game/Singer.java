package ru.sollenix.vocaberry.view.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.view.Tappable;

/**
 * Sings a game screen's exercise: the microphone hears the note its MIDI sounds at that moment
 * (or silence), while the MIDI plays to its last note; then stop shows the result.
 */
public final class Singer {
    private Singer() {
    }

    /** Plays the exercise through, on its notes or silent, stops it and returns the result's percent. */
    public static String sing(GameActivity game, boolean onTheNotes) throws InterruptedException {
        List<VbNote> notes = game.exercise.midiFile().vocalNoteList();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long n;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                long ms = game.engine.getProgressInMs();
                double hz = 0;
                for (VbNote note : notes) {
                    if (onTheNotes && note.containMs(ms)) hz = note.sign().getFrequencyHz();
                }
                for (int i = 0; i < size; i++, n++) {
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * hz * n / record.getSampleRate()));
                }
                return size;
            }
        });
        try {
            long end = notes.get(notes.size() - 1).endMsInclusive();
            Tappable.tap(game.findViewById(R.id.btnStart));
            // the MIDI's clock moves in small steps, and the microphone is heard at each
            while (game.engine.getProgressInMs() < end + 300) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            Tappable.tap(game.findViewById(R.id.btn_stop));
        } finally {
            ShadowAudioRecord.clearSource();
        }
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_percent)).getText().toString();
    }
}

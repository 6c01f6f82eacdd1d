/*
 * Each check installs a ToneMicrophone sine and starts a NoteDispatcher on 2048-sample buffers at
 * 44100 Hz. It then waits on a queue for the first NoteSign the listener reports. The dispatcher
 * is stopped in finally, so no capture keeps running after a check.
 */
package ru.sollenix.vocaberry.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import ru.sollenix.vocaberry.domain.music.NoteSign;

/** Microphone -> TarsosDSP dispatcher and YIN -> NoteSign.fromFrequency -> LastNotes -> NoteListener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteDispatcherTest {
    private static final int SAMPLE_RATE = 44100;

    @After
    public void tearDown() {
        // Removes the tone source so that a later test's AudioRecord is not fed this one.
        ShadowAudioRecord.clearSource();
    }

    private NoteSign firstNoteHeard(double hz, double amplitude, long waitMs) throws InterruptedException {
        ToneMicrophone.play(hz, amplitude, SAMPLE_RATE);
        BlockingQueue<NoteSign> heard = new LinkedBlockingQueue<>();
        NoteDispatcher dispatcher = new NoteDispatcher(
                AudioSettings.defaultSettingsFromBufferSizeAndSampleRate(2048, SAMPLE_RATE), 3L, heard::add);
        dispatcher.start();
        try {
            // poll returns null on timeout, which is the result the quiet-tone test expects.
            return heard.poll(waitMs, TimeUnit.MILLISECONDS);
        } finally {
            dispatcher.stop();
        }
    }

    @Test
    public void sungTonesAreHeardAsTheirNotes() throws InterruptedException {
        assertEquals(NoteSign.A_4, firstNoteHeard(440.0, 8000, 10000));
        assertEquals(NoteSign.C_4, firstNoteHeard(261.63, 8000, 10000));
        // 82.41 Hz is the lowest tone tried. One period is about 535 samples, so a 2048-sample
        // buffer still holds several.
        assertEquals(NoteSign.E_2, firstNoteHeard(82.41, 8000, 10000));
    }

    @Test
    public void toneBelowDefaultMicSensitivityIsNotReported() throws InterruptedException {
        // amplitude 10 is about -73 dB, under the app's default -68 dB threshold
        assertNull(firstNoteHeard(440.0, 10, 1500));
    }
}

/*
 * Two checks share one setting and a ToneMicrophone source. The first waits for the first
 * frequency PitchDispatcher reports and maps it with NoteSign.fromFrequency. The second builds the
 * dispatcher with a record file and 1000, lets three pitches arrive, stops it, waits for the RIFF
 * header and then inspects the WAV.
 */
package ru.sollenix.vocaberry.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import ru.sollenix.vocaberry.domain.music.NoteSign;

/** The app's pitch path (voice range, game): BufferSizeNoLimitAudioDispatcherFactory -> YIN -> PitchListener, and the voice record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PitchDispatcherTest {
    private static final int SAMPLE_RATE = 44100;
    /**
     * Both tests use 2048-sample buffers at 44100 Hz, which is about 46 ms per buffer.
     */
    private final AudioSettings settings = AudioSettings.defaultSettingsFromBufferSizeAndSampleRate(2048, SAMPLE_RATE);

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void a440ToneIsDetectedAsA4() throws InterruptedException {
        ToneMicrophone.play(440.0, 8000, SAMPLE_RATE);
        BlockingQueue<Float> heard = new LinkedBlockingQueue<>();
        PitchDispatcher dispatcher = new PitchDispatcher(settings, heard::add);
        dispatcher.start();
        Float hz = heard.poll(10, TimeUnit.SECONDS);
        // The dispatcher is stopped before the asserts; a null after the 10 s timeout fails at
        // assertNotNull.
        dispatcher.stop();
        assertNotNull(hz);
        assertEquals(NoteSign.A_4, NoteSign.fromFrequency(hz));
    }

    @Test
    public void recordModeWritesTheSungToneToAWavFile() throws Exception {
        ToneMicrophone.play(440.0, 8000, SAMPLE_RATE);
        File record = File.createTempFile("voice", ".wav");
        BlockingQueue<Float> heard = new LinkedBlockingQueue<>();
        PitchDispatcher dispatcher = new PitchDispatcher(settings, heard::add, record, 1000);
        dispatcher.start();
        // the writer runs after the pitch detector, and recording starts just after the dispatcher
        // thread: by the third pitch the first recorded buffer is written
        for (int i = 0; i < 3; i++) assertNotNull(heard.poll(10, TimeUnit.SECONDS));
        dispatcher.stop();
        // Polls up to 100 times at 50 ms for the header before reading the file back.
        for (int i = 0; i < 100 && !riffWritten(record); i++) Thread.sleep(50);

        try (AudioInputStream in = AudioSystem.getAudioInputStream(record)) {
            assertEquals(SAMPLE_RATE, (int) in.getFormat().getSampleRate());
            assertEquals(1, in.getFormat().getChannels());
            byte[] pcm = in.readAllBytes();
            // 88200 bytes is 44100 16-bit mono samples, which is one second at this rate.
            assertEquals(SAMPLE_RATE * 2, pcm.length);
            // the first 2048 samples (one buffer) hold the tone: about 20 rising zero crossings
            int crossings = 0;
            // i stops at 2046, so the sample at i+1 stays within the first buffer.
            for (int i = 0; i < 2047; i++) {
                short a = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
                short b = (short) ((pcm[2 * i + 2] & 0xFF) | (pcm[2 * i + 3] << 8));
                if (a < 0 && b >= 0) crossings++;
            }
            // 2048 * 440 / 44100 truncates to 20 in integer math (20.43 exactly). The tolerance of
            // 1 covers the phase at which the window starts.
            assertTrue("crossings " + crossings, Math.abs(crossings - 2048 * 440 / SAMPLE_RATE) <= 1);
        }
    }

    private static boolean riffWritten(File file) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            // 0x52494646 is "RIFF" read as a big-endian int, the first four bytes of a WAV file.
            // The length check of more than 4 guards the read.
            return f.length() > 4 && f.readInt() == 0x52494646;
        }
    }
}

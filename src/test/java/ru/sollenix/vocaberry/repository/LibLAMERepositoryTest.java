/*
 * Writes a two-second 440 Hz mono WAV and encodes it with LibLAMERepository to an MP3 reached
 * through a content URI. It waits on the listener while pumping the main looper, then decodes the
 * MP3 with jump3r and checks the sample rate, channels, length and pitch. The listener records
 * only start, finish and fail, so the event list shows both the order of the callbacks and that
 * exactly one terminal callback came.
 */
package ru.sollenix.vocaberry.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.sollenix.vocaberry.LibApp;

/** A voice recording (WAV) encoded to MP3 by the project's LAME path decodes back to the same tone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibApp.class)
public class LibLAMERepositoryTest {
    private static final int RATE = 44100;

    /**
     * Builds a 44-byte canonical WAV header in little-endian, using reverseBytes because
     * DataOutputStream writes big-endian. The fields are: RIFF size 36 plus data, a 16-byte fmt
     * chunk, PCM format 1, mono, 44100 Hz, byte rate 88200, block align 2 and 16 bits. For 2 s the
     * data is 88200 samples, which is 176400 bytes.
     */
    private static File wav440(int seconds) throws IOException {
        File file = File.createTempFile("record", ".wav");
        int samples = RATE * seconds;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                // An amplitude of 8000 out of 32767 keeps the tone well below full scale.
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE))));
            }
        }
        return file;
    }

    @Test
    public void recordingConvertsToMp3ThatDecodes() throws Exception {
        File wav = wav440(2);
        File mp3 = File.createTempFile("record", ".mp3");
        List<String> events = new ArrayList<>();
        LibLAMERepository.LibLAMEInterface listener = new LibLAMERepository.LibLAMEInterface() {
            @Override public void start() { events.add("start"); }
            @Override public void progress() { }
            @Override public void finish() { events.add("finish"); }
            @Override public void fail() { events.add("fail"); }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // On Q+ HelperFileManager opens the target through the content resolver; hand it the file's stream
        // (Robolectric's ParcelFileDescriptor close needs --add-opens java.base/java.io on Java 17)
        Uri target = Uri.fromFile(mp3);
        shadowOf(activity.getContentResolver()).registerOutputStream(target, new FileOutputStream(mp3));

        new LibLAMERepository(listener, activity).startEncode(wav.getPath(), target.toString());
        // Polls up to 600 times at 50 ms, about 30 s in all, idling the main looper each round so
        // that callbacks posted to it are delivered.
        for (int i = 0; i < 600 && !events.contains("finish") && !events.contains("fail"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("start", "finish"), events);

        // decode with LAME's own decoder (jump3r's command line), then read the PCM back
        File decoded = File.createTempFile("decoded", ".wav");
        new de.sciss.jump3r.Main().run(new String[] {"--decode", mp3.getPath(), decoded.getPath()});
        try (AudioInputStream in = AudioSystem.getAudioInputStream(decoded)) {
            assertEquals(RATE, (int) in.getFormat().getSampleRate());
            assertEquals(1, in.getFormat().getChannels());
            byte[] pcm = in.readAllBytes();
            int frames = pcm.length / 2;
            // MP3 works in frames of 1152 samples and adds encoder delay and padding. The decoded
            // length may therefore differ from 88200 samples by less than three frames, which is
            // 3456 samples.
            assertTrue("frames " + frames, Math.abs(frames - 2 * RATE) < 3 * 1152);
            // count rising zero crossings over the middle second: 440 Hz gives about 440
            int crossings = 0;
            // Reads samples 22050 to 66149, which skips the edges where delay and padding sit.
            // Each sample is decoded as little-endian 16-bit, with the low byte masked so it stays
            // unsigned.
            for (int i = RATE / 2; i < RATE * 3 / 2; i++) {
                short a = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
                short b = (short) ((pcm[2 * i + 2] & 0xFF) | (pcm[2 * i + 3] << 8));
                if (a < 0 && b >= 0) crossings++;
            }
            // One second of a 440 Hz tone has 440 rising crossings. The tolerance of 3 allows for
            // the phase where the window starts and for decoder error.
            assertTrue("crossings " + crossings, Math.abs(crossings - 440) <= 3);
        }
    }
}

/*
 * Checks that sharing a recorded take from ListenExerciseDialog starts an intent whose inner
 * EXTRA_INTENT text holds a path named from the take's title, with "My take" becoming My_take.mp3.
 * A small temp file serves as the record, and the test polls the activity after the tap.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.sound.ExerciseRecord;
import ru.sollenix.vocaberry.view.Tappable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenExerciseDialogTest {

    @Test
    public void aSharedRecordIsUploadedUnderItsOwnName() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File voice = File.createTempFile("voice", ".mp3");
        // The bytes are arbitrary, so the record points at an existing, non-empty file.
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        new ListenExerciseDialog(activity, new ExerciseRecord("", voice.getPath()), "My take").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a frame lays the dialog out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Tappable.tap(dialog.findViewById(R.id.shareButton));
        Intent shared = null;
        // The start may come from work off the main thread, so the loop sleeps and drains the
        // looper up to 100 times, about 2 s, until a started intent appears.
        for (int i = 0; i < 100 && shared == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shared = shadowOf(activity).getNextStartedActivity();
        }

        // If no intent was started within the loop, shared is still null and this line throws
        // instead of failing an assertion.
        String text = shared.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("/My_take.mp3"));
    }
}

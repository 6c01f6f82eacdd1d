package ru.sollenix.vocaberry.view.voting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;

/**
 * The voting screen, opened over the main screen as the song screen opens it, lists the songs put up
 * for voting (under the app's Firestore project, "vocaberry").
 */
@RunWith(RobolectricTestRunner.class)
public class NewVotingActivityTest {

    @Test
    public void theSongsAreListed() throws Exception {
        HashMap<String, Object> song = new HashMap<>();
        song.put("name", "Moon River");
        song.put("artist", "Audrey");
        song.put("lang", "en");
        song.put("votes", 4L);
        song.put("hidden", false);
        DocumentReference listed = FirebaseFirestore.getInstance().collection("apps").document("vocaberry")
                .collection("songs").document("moon-river");
        listed.set(song);

        Robolectric.buildActivity(NewMainActivity.class).setup();
        NewVotingActivity voting = Robolectric.buildActivity(NewVotingActivity.class).setup().get();
        View root = voting.getWindow().getDecorView();
        for (int i = 0; i < 100 && !shows(root, "Moon River"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(root, "Moon River"));
        // the stand-in's store lives as long as the test JVM: other tests see no extra song
        listed.update("hidden", true);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

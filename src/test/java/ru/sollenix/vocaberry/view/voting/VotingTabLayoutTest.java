/*
 * Checks the voting tab inside NewMainActivity at 480x800: the song list shows short rows under a
 * header of three image buttons, and the info button opens a dialog that its own button closes.
 * openVotingTab seeds five English songs in Firestore, builds the main activity, selects the
 * voting item in the bottom navigation, and polls until the list has children. It returns even if
 * no row appeared, leaving the callers' assertions to fail.
 */
package ru.sollenix.vocaberry.view.voting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VotingTabLayoutTest {

    private NewMainActivity openVotingTab() throws Exception {
        // the backend holds five songs in English, the songs language the settings start with
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> song = new HashMap<>();
            song.put("name", "Song " + i);
            song.put("artist", "Artist " + i);
            song.put("image", "");
            song.put("lang", "en");
            song.put("hidden", false);
            song.put("votes", (long) i);
            // Fixed ids s0 to s4 are used, and set replaces a document at the same path, so
            // calling this from both tests still leaves five songs and not ten.
            FirebaseFirestore.getInstance().collection("apps").document("vocaberry").collection("songs").document("s" + i).set(song);
        }
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_voting);
        RecyclerView list = main.findViewById(R.id.vote_list);
        // Firestore does its work in the background; each sleep gives it time, and the idle runs
        // the main-thread callbacks it posted, for up to 50 rounds of 20 ms.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    @Test
    public void songsShowAsRowsUnderAHeaderOfIconButtons() throws Exception {
        NewMainActivity main = openVotingTab();
        RecyclerView list = main.findViewById(R.id.vote_list);
        // each row keeps a row's height, so several songs share the screen
        assertTrue(list.getChildCount() >= 3);
        // With four rows needing less than the list's height, a list 600px high passes only with
        // rows under 150px.
        assertTrue(list.getChildAt(0).getHeight() * 4 < list.getHeight());
        for (int id : new int[]{R.id.btn_search, R.id.btn_info, R.id.btn_profile}) {
            ImageButton button = main.findViewById(id);
            // A null drawable means no icon was set, and a zero width or height means the button
            // was never laid out.
            assertNotNull(button.getDrawable());
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        }
    }

    @Test
    public void theInfoButtonOpensTheVotingInfo() throws Exception {
        NewMainActivity main = openVotingTab();
        // a frame ends the page turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The decor view is drawn to a bitmap the size of the configured 480x800 screen.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        Tappable.tap(main.findViewById(R.id.btn_info));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The button inside the dialog must dismiss it, so isShowing turns false straight after
        // the tap.
        Tappable.tap(info.findViewById(R.id.btn_understandably));
        assertFalse(info.isShowing());
    }
}

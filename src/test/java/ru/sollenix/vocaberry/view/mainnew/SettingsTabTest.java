/*
 * Robolectric drives the settings tab at a fixed 480x800 mdpi size with native graphics. The first
 * test opens the song-suggestion dialog from the main screen. Names that are too short keep the
 * dialog open, while a longer name closes it and shows the "sent" toast. The second test shows the
 * language dialog over a bare FragmentActivity and recreates that activity. It then checks that
 * the restored dialog still shows, and that a pick both stores the locale and starts
 * NewMainActivity again.
 */
package ru.sollenix.vocaberry.view.mainnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.helpers.LanguageDialog;
import ru.sollenix.vocaberry.view.Tappable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTabTest {

    @Test
    public void aSuggestedSongIsSent() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_settings);
        // a frame ends the page turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bitmap matches the configured 480x800 window, so the whole settings page is drawn
        // and laid out before the test looks up its views by id.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

        Tappable.tap(main.findViewById(R.id.settings_suggest_song));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.suggestSongDialogMaterialEditText);
        // Both a two-letter name and an empty one must be rejected. After each send tap the dialog
        // is still showing, so the length check runs before anything is sent.
        for (String tooShort : new String[]{"Mo", ""}) {
            name.setText(tooShort);
            Tappable.tap(dialog.findViewById(R.id.suggestSongDialogSendButton));
            assertTrue(dialog.isShowing());
        }
        name.setText("Moon River");
        Tappable.tap(dialog.findViewById(R.id.suggestSongDialogSendButton));

        // "Moon River" passes the check, so the same send tap now dismisses the dialog and posts
        // the toast with the sent string.
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLanguageDialogOutlivesARotationAndItsPickRestartsTheMainScreen() {
        // shown as the settings tab shows it, over a plain host
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The dialog is given the tag "dialog" so it can be found again after recreation; the
        // reference created here is not used again.
        new LanguageDialog(screen.get()).show(screen.get().getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the host. The fragment manager restores the
        // DialogFragment under its tag, so the lookup below reaches the restored instance, whose
        // dialog was built anew.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertTrue(dialog.isShowing());
        RecyclerView languages = dialog.findViewById(R.id.rv_alert);
        // German
        Tappable.tap(languages.getChildAt(3).findViewById(R.id.tv_language));

        // The pick is stored as the language code under "locale" in the private "SHARED_SETTINGS"
        // preferences; null would mean nothing was written.
        assertEquals("de", screen.get().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).getString("locale", null));
        // The restart is read as the next intent the recreated host started, and only its target
        // class is checked.
        Intent restart = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), restart.getComponent().getClassName());
    }
}

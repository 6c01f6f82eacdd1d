package ru.sollenix.vocaberry.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.notif.NotifPayLoad;
import ru.sollenix.vocaberry.utils.SharedPreferenceManager;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.voicerange.DispatcherNoteEvent;

/**
 * The voice setup wizard at 480x800: a gender tap opens the singing page, a sung note shows its name
 * on the result page, and its Next opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class VoiceSetupWizardTest {

    @After
    public void leaveAFirstRun() {
        // the wizard stores the sung range in SharedPreferenceManager, a singleton that outlives this test
        SharedPreferenceManager.getInstance().setVocalRangeWasntSet(true);
    }

    @Test
    public void aGenderTapAndASungNoteLeadToTheResultWhoseNextOpensTheMainScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingVoiceNoteActivity.start(caller, new NotifPayLoad(null, null), true, 0);
        SettingVoiceNoteActivity wizard = Robolectric.buildActivity(SettingVoiceNoteActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        settle(wizard);
        ViewPager pages = wizard.findViewById(R.id.fragment_pager);

        tap(wizard, R.id.btn_male);
        assertEquals(1, pages.getCurrentItem());
        // the pitch dispatcher posts what the microphone hears; 120 samples complete the note
        for (int i = 0; i < 120; i++) {
            EventBus.getDefault().post(new DispatcherNoteEvent(220f, System.currentTimeMillis()));
        }
        settle(wizard);
        assertEquals(2, pages.getCurrentItem());
        TextView noteName = wizard.findViewById(R.id.txt_note_name);
        assertTrue(noteName.isShown() && noteName.getText().length() > 0);

        tap(wizard, R.id.btn_next);
        assertEquals(NewMainActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        Tappable.tap(view);
        settle(screen);
    }

    /** Runs what is due within a second, then draws a frame as the screen would (it ends a page turn). */
    private static void settle(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }
}

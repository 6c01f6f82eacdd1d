/*
 * Starts VoiceRangeActivity with a C3 to C4 range, finds the upper handle by probing touches,
 * drags it up and taps OK. The window is measured and laid out by hand at 480x800, and the range
 * view is drawn to an offscreen bitmap under native graphics before any touch is sent. The result
 * comes back through ShadowActivity: the result code and the "vocalRange" extra, whose low note
 * must be unchanged and whose high note must lie above C4.
 */
package ru.sollenix.vocaberry.view.voicerange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.view.Tappable;

/**
 * The range screen, started with the user's range, lets the top handle be dragged up and returns the new
 * range on OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class VoiceRangeActivityTest {

    @Test
    public void theMovedRangeIsReturned() {
        // Granted before the activity is built, so a permission check made during setup finds
        // RECORD_AUDIO held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity screen = Robolectric.buildActivity(VoiceRangeActivity.class,
                new Intent().putExtra("vocalRange", new VbVocalRange(NoteSign.C_3, NoteSign.C_4))).setup().get();
        View range = screen.findViewById(R.id.voice_range_view);
        View root = screen.getWindow().getDecorView();
        // Layout is forced so the range view has a real width and height; createBitmap throws on a
        // zero size, and the probe loops below would not run.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // the handles learn where they are when drawn
        range.draw(new Canvas(Bitmap.createBitmap(range.getWidth(), range.getHeight(), Bitmap.Config.ARGB_8888)));

        // the first handle found from the top is the high one
        float x = -1, y = -1;
        // Probes a grid row by row from the top, 4px down and 8px across, stopping at the first
        // point where onTouchEvent consumes ACTION_DOWN; a view 480px wide takes 60 probes per
        // row.
        for (int gy = 0; gy < range.getHeight() && x < 0; gy += 4) {
            for (int gx = 0; gx < range.getWidth() && x < 0; gx += 8) {
                if (range.onTouchEvent(event(MotionEvent.ACTION_DOWN, gx, gy))) {
                    x = gx;
                    y = gy;
                }
            }
        }
        assertTrue("a handle", x >= 0);
        // The drag moves 120px up and releases at the same point; the test only requires the new
        // high note to be above C4, not any particular note.
        range.onTouchEvent(event(MotionEvent.ACTION_MOVE, x, y - 120));
        range.onTouchEvent(event(MotionEvent.ACTION_UP, x, y - 120));

        Tappable.tap(screen.findViewById(R.id.btn_ok));
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        VbVocalRange returned = (VbVocalRange) shadow.getResultIntent().getSerializableExtra("vocalRange");
        assertEquals(NoteSign.C_3, returned.getLowNote());
        // The failure message is the returned high note, so a failed drag shows where the handle
        // ended.
        assertTrue(returned.getHighNote().toString(), returned.getHighNote().higher(NoteSign.C_4));
    }

    /**
     * Each event gets its own down time and event time of now, with no meta state; the events are
     * given straight to the view and not dispatched through the window.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}

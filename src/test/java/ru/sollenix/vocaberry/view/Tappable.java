package ru.sollenix.vocaberry.view;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Shadows;

/** What a user can tap on a 480x800 screen: shown, on screen, not 0 px, with a word or an icon. */
public final class Tappable {
    private Tappable() {
    }

    public static void assertTappable(View view) {
        Rect onScreen = new Rect();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " is off screen", view.getGlobalVisibleRect(onScreen) && onScreen.intersect(0, 0, 480, 800));
        assertTrue(view + " is 0 px", onScreen.width() > 0 && onScreen.height() > 0);
        assertTrue(view + " has no word or icon", hasWordOrIcon(view));
    }

    /** Checks the view is tappable, then taps the middle of where it shows, in its window's coordinates, and lets it act. */
    public static void tap(View view) {
        assertTappable(view);
        Rect onScreen = new Rect();
        view.getGlobalVisibleRect(onScreen);
        onScreen.intersect(0, 0, 480, 800);
        float x = onScreen.exactCenterX();
        float y = onScreen.exactCenterY();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasWordOrIcon(View view) {
        if (view instanceof TextView) {
            // an empty field shows its hint
            TextView text = (TextView) view;
            return text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasWordOrIcon(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

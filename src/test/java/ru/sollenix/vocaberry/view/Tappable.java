package ru.sollenix.vocaberry.view;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

    private static boolean hasWordOrIcon(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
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

/*
 * Creates bitmaps in ARGB_4444, which uses 2 bytes per pixel instead of ARGB_8888's 4, at the cost
 * of color depth.
 */
package ru.sollenix.vocaberry.utils;

import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
    }
}

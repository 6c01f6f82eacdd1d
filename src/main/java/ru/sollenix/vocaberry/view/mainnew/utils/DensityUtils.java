/*
 * Converts between dp and pixels and reads dimension resources in pixels, using the display
 * metrics of the supplied Resources.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {
    private final Resources resources;

    public DensityUtils(Resources resources) {
        this.resources = resources;
    }

    public Float convertDpToPixels(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public Float convertPixelsToDp(float px) {
        // Divides by the density scale. For example, 48 px at density 3.0 gives 16 dp.
        return px / resources.getDisplayMetrics().density;
    }

    private Float getDimension(int resId) {
        return resources.getDimension(resId);
    }

    public float getDimensionInPx(int resId) {
        return getDimension(resId);
    }
}

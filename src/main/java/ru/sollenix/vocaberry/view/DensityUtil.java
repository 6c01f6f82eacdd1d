package ru.sollenix.vocaberry.view;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px by display density, unrounded: 3 dp at density 2.0 gives 6.0 px.
     */
    public static float dip2px2(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}

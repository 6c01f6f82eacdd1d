/*
 * Builds a cancelable dialog around a custom layout, then sets its window width from a value in
 * density-independent pixels, converted to physical pixels with the screen's display metrics.
 */
package ru.sollenix.vocaberry.view.main.custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;

public class ResizedDialog extends MaterialDialog{
    public ResizedDialog(Context context,int viewId,float width) {
        super(new Builder(context).customView(viewId, false).canceledOnTouchOutside(true).cancelable(true));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a width of 300 on a screen with density 2.0 gives 600 pixels.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,width, metrics);
        getWindow().setAttributes(params);
    }
}

// Stand-in for FillableLoaders (com.github.jorgecastillo:fillableloaders): how the filled part is cut.
package com.github.jorgecastillo.clippingtransforms;

import android.graphics.Canvas;
import android.view.View;

public interface ClippingTransform {
    /** Clips the canvas to the filled part of the view for the given fill fraction (0..1, from the bottom). */
    void transform(Canvas canvas, float fillFraction, View view);
}

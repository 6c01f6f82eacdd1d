// Stand-in for FillableLoaders (com.github.jorgecastillo:fillableloaders): a wavy fill level.
package com.github.jorgecastillo.clippingtransforms;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * The filled part ends in a wave at the fill level instead of a straight line.
 */
public class WavesClippingTransform implements ClippingTransform {

    private final Path path = new Path();

    @Override
    public void transform(Canvas canvas, float fillFraction, View view) {
        float width = view.getWidth();
        float height = view.getHeight();
        float level = height * (1f - fillFraction);
        float wave = height / 20f;
        path.reset();
        path.moveTo(0, level);
        for (int i = 0; i < 4; i++) {
            float x = width * i / 4f;
            path.quadTo(x + width / 8f, level + (i % 2 == 0 ? -wave : wave), x + width / 4f, level);
        }
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.clipPath(path);
    }
}

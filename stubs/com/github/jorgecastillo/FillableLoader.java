// Stand-in for FillableLoaders (com.github.jorgecastillo:fillableloaders): an SVG outline filled to a level.
package com.github.jorgecastillo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

import com.github.jorgecastillo.clippingtransforms.ClippingTransform;

/**
 * Draws the SVG path data given, scaled to fit the view, once started: its outline, and the shape filled
 * from the bottom up to the percentage (0..100). Without a usable path the whole view is the shape. The
 * fill edge is cut by the clipping transform (straight when none is set). reset() clears it all.
 */
public class FillableLoader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path drawn = new Path();
    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private Path svgPath;
    private ClippingTransform clippingTransform;
    private boolean started;
    private float percentage;

    public FillableLoader(Context context) {
        this(context, null);
    }

    public FillableLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSvgPath(String svgPath) {
        try {
            this.svgPath = PathParser.createPathFromPathData(svgPath.replaceAll("\\s+", " ").trim());
        } catch (RuntimeException e) {
            this.svgPath = null;
        }
        invalidate();
    }

    public void setClippingTransform(ClippingTransform clippingTransform) {
        this.clippingTransform = clippingTransform;
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = Math.max(0f, Math.min(100f, percentage));
        invalidate();
    }

    /**
     * Shows the outline and the fill at once, where the library's start() animates the stroke and
     * then the fill.
     */
    public void start() {
        started = true;
        invalidate();
    }

    public void reset() {
        started = false;
        percentage = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        drawn.reset();
        if (svgPath != null) {
            // Scales to the path's own bounds, where the library scales by its original width and
            // height attributes.
            svgPath.computeBounds(bounds, true);
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float height = getHeight() - getPaddingTop() - getPaddingBottom();
            float scale = Math.min(width / Math.max(1f, bounds.width()), height / Math.max(1f, bounds.height()));
            matrix.setTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            matrix.postTranslate(getPaddingLeft() + (width - bounds.width() * scale) / 2f,
                    getPaddingTop() + (height - bounds.height() * scale) / 2f);
            svgPath.transform(matrix, drawn);
        } else {
            drawn.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(drawn);
        if (clippingTransform != null) {
            clippingTransform.transform(canvas, percentage / 100f, this);
        } else {
            canvas.clipRect(0, getHeight() * (1f - percentage / 100f), getWidth(), getHeight());
        }
        paint.setStyle(Paint.Style.FILL);
        // The colours and stroke width are fixed, where the library reads them from its fl_
        // attributes.
        paint.setColor(Color.rgb(0xE0, 0x1E, 0x5A));
        canvas.drawPath(drawn, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(drawn, paint);
    }
}

/*
 * Draws a filled rectangle from the left edge whose width follows the clamped percentage, and
 * redraws it whenever the value is set. Its default height is 2 dp.
 */
package ru.sollenix.vocaberry.view.voting.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin line whose drawn width is the given percentage (0–100) of the view's width.
 */
public class DividerProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentWidth = 0f;

    public DividerProgress(Context context) {
        this(context, null);
    }

    public DividerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F3D054"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is 2 dp in pixels, truncated: density 3 gives 6 px. The parent's limits can
        // override it.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A width of 300 with currentWidth 50 draws up to x = 150. The full height is filled, so
        // the measured height is the line's thickness.
        canvas.drawRect(0, 0, getWidth() * currentWidth / 100f, getHeight(), paint);
    }

    public void setCurrentWidth(float currentWidth) {
        // Clamping keeps the rectangle inside the view; 120 becomes 100.
        this.currentWidth = Math.max(0f, Math.min(100f, currentWidth));
        invalidate();
    }
}

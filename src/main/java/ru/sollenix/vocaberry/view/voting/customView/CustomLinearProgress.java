/*
 * Draws a rounded track across the full width and, over it, a rounded bar from the left edge
 * covering progress percent of that width. The bar uses progressPaint only at 100 and
 * incompletePaint below that. Its default height is 4 dp.
 */
package ru.sollenix.vocaberry.view.voting.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal bar. Progress runs 0–100 and sets the filled share of the width; a full bar
 * takes the complete colour, a partial one the incomplete colour, as in CustomCircleProgress.
 */
public class CustomLinearProgress extends View {
    private final RectF rect = new RectF();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint incompletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 0;

    public CustomLinearProgress(Context context) {
        this(context, null);
    }

    public CustomLinearProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setColor(Color.parseColor("#F3D054"));
        incompletePaint.setColor(Color.parseColor("#353535"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is 4 dp in pixels, truncated by the cast: density 2.5 gives 10 px. resolveSize lets
        // an exact or smaller height from the parent take precedence.
        int height = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the height as the radius makes both ends full semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The same rect is reused with only its right edge moved; a width of 200 with progress 30
        // gives 60 px.
        rect.right = getWidth() * progress / 100f;
        // At progress 0 the rect has zero width, so no bar is visible.
        canvas.drawRoundRect(rect, radius, radius, progress >= 100 ? progressPaint : incompletePaint);
    }

    /**
     * Values are kept within 0–100.
     */
    public void setProgress(int progress) {
        // A value of 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }
}

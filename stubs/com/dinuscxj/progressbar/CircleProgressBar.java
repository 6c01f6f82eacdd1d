// Stand-in for CircleProgressBar (com.dinuscxj:circleprogressbar): a progress ring with its text inside.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey ring with a coloured arc for progress / max and, in the middle, the formatter's text
 * ("NN%" by default; no text when the formatter is null).
 */
public class CircleProgressBar extends View {

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private int max = 100;
    private int progress;
    private ProgressFormatter formatter = (progress, max) -> (max > 0 ? progress * 100 / max : 0) + "%";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Reads only the screen density; the library's view also reads its own styleable attributes
     * (colours, stroke, style and text size), which are ignored here.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 3dp stroke and both colours are fixed, where the library lets attributes or setters
        // choose them.
        float stroke = 3 * density;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.rgb(0xE0, 0x1E, 0x5A));
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
        canvas.drawArc(oval, -90f, fraction * 360f, false, paint);
        if (formatter != null) {
            CharSequence text = formatter.format(progress, max);
            if (text != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(size / 4f);
                canvas.drawText(text.toString(), getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }
    }
}

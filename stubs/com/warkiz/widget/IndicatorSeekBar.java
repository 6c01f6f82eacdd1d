// Stand-in for IndicatorSeekBar 1.x (com.github.warkiz.widget:indicatorseekbar): a plain drawn seek bar.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A track with a thumb. The range comes from android:min / android:max (default 0..100). Every change of
 * the value is reported to the listener; changes made by setProgress come with fromUserTouch false.
 */
public class IndicatorSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0f;
    private float max = 100f;
    private float progress;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // This reads android:max and android:min, while the library takes its range from its
            // own isb_max and isb_min attributes, which have no effect in this stub.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.min});
            max = a.getFloat(0, max);
            min = a.getFloat(1, min);
            a.recycle();
        }
        progress = min;
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        update(progress, false);
    }

    public void setMax(float max) {
        this.max = max;
        if (progress > max) {
            update(max, false);
        }
        invalidate();
    }

    private void update(float value, boolean fromUser) {
        float clamped = Math.max(min, Math.min(max, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            // Only onProgressChanged is ever sent here; the library also calls onSectionChanged
            // when the thumb reaches another tick section.
            listener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float valueAt(float x) {
        float left = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - left;
        float fraction = width <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - left) / width));
        return min + fraction * (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    // Tick position 0 is always passed, where the library gives the thumb's tick.
                    listener.onStartTrackingTouch(this, 0);
                }
                update(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                update(valueAt(event.getX()), true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float fraction = max > min ? (progress - min) / (max - min) : 0f;
        float thumbX = left + fraction * (right - left);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.rgb(0xE0, 0x1E, 0x5A));
        canvas.drawLine(left, cy, thumbX, cy, paint);
        // No tick marks or indicator bubble are drawn, unlike the library.
        canvas.drawCircle(thumbX, cy, r, paint);
    }
}

// Stand-in for RangeSeekBar 3.x (com.github.Jay-Goo:RangeSeekBar): a plain drawn single-thumb bar.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A track with the left thumb only (single mode). The range comes from android:min / android:max
 * (default 0..100); the right value reported is the top of the range.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSeekBar = new SeekBar();
    private final float density;
    private float min = 0f;
    private float max = 100f;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // Only the platform min and max attributes are read, not the library's own rsb_min and
            // rsb_max attributes.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.min});
            max = a.getFloat(0, max);
            min = a.getFloat(1, min);
            a.recycle();
        }
        leftSeekBar.progress = min;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        update(value, false);
    }

    private void update(float value, boolean fromUser) {
        float clamped = Math.max(min, Math.min(max, value));
        if (clamped == leftSeekBar.progress) {
            return;
        }
        leftSeekBar.progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, clamped, max, fromUser);
        }
    }

    private float thumbRadius() {
        // The thumb size is fixed at 10dp here, while the library lets layouts set it through an
        // attribute.
        return 10 * density;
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
                    listener.onStartTrackingTouch(this, true);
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
                    listener.onStopTrackingTouch(this, true);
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
        float fraction = max > min ? (leftSeekBar.progress - min) / (max - min) : 0f;
        float thumbX = left + fraction * (right - left);
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        // The track and thumb colours are fixed here, while the library takes them from its XML
        // attributes.
        paint.setColor(Color.rgb(0xE0, 0x1E, 0x5A));
        canvas.drawLine(left, cy, thumbX, cy, paint);
        canvas.drawCircle(thumbX, cy, r, paint);
    }
}

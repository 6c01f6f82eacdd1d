/*
 * Draws a ring of dashed arcs whose count follows a 0–100 progress value. The attribute
 * constructor reads stroke width and two colours from the ProgressCircle styleable, configures
 * both paints and splits the circle into equal segments. onDraw lays the arcs clockwise from the 3
 * o'clock position. setProgress stores a new value and invalidates, so onDraw runs again.
 */
package ru.sollenix.vocaberry.view.voting.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class CustomCircleProgress extends View {
    private final RectF mOval = new RectF();
    private int startAngle = 90;
    int sweepAngle;
    /**
     * Starting at 1 gives (int)(20 * 1 / 100f) = 0 arcs, so a fresh view draws nothing until
     * setProgress is called.
     */
    float progress = 1F;
    Paint progressPaint = new Paint();
    Paint incompletePaint = new Paint();
    private float strokeWidth = 5f;
    float gap;
    int maxSegment, fullSweepAngle, tmpGap;

    public CustomCircleProgress(Context context) {
        super(context);
    }

    public CustomCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressCircle, 0, 0);
        int progressColor = 0;
        int incompleteProgressColor = 0;
        try {
            strokeWidth = typedAttrs.getDimension(R.styleable.ProgressCircle_strokeWidth, 3f);
            progressColor = typedAttrs.getColor(R.styleable.ProgressCircle_progressColor, Color.parseColor("#F3D054"));
            incompleteProgressColor = typedAttrs.getColor(R.styleable.ProgressCircle_incompleteProgressColor, Color.parseColor("#353535"));
        } finally {
            typedAttrs.recycle();
        }

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        incompletePaint.setAntiAlias(false);
        incompletePaint.setColor(incompleteProgressColor);
        incompletePaint.setStrokeWidth(strokeWidth);
        incompletePaint.setStyle(Paint.Style.STROKE);
        incompletePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        incompletePaint.setStrokeCap(Paint.Cap.ROUND);
        incompletePaint.setAntiAlias(true);
        // With 20 segments, each slot covers 360 / 20 = 18 degrees. Half of it, (int)(18 * 0.5) =
        // 9, is left as a gap, so each arc sweeps 9 degrees.
        gap = 0.5f;
        maxSegment = 20;
        fullSweepAngle = 360 / maxSegment;
        tmpGap = (int) (fullSweepAngle * gap);
        sweepAngle = fullSweepAngle - tmpGap;
    }

    /**
     * Only the two-argument constructor sets the paints and segment fields. Built through this one
     * or the first, maxSegment stays 0 and onDraw draws no arcs.
     */
    public CustomCircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        startAngle = 0;


        // The oval is inset by half the stroke so the stroke stays inside the view. Its height
        // also uses getWidth, matching the square size from onMeasure.
        mOval.set(
                strokeWidth / 2
                , strokeWidth / 2
                , getWidth() - strokeWidth / 2
                , getWidth() - strokeWidth / 2);

        int realStartAngle = startAngle;

        // Example: progress 50 gives (int)(20 * 50 / 100f) = 10 arcs, half the ring.
        int segmentLength = (int) (maxSegment * progress / 100f);
        for (int i = 0; i < segmentLength; i++) {
            // Arcs use progressPaint only when all 20 are shown, at progress 100. Any lower value
            // draws its arcs in incompletePaint.
            if (segmentLength >= maxSegment) {
                canvas.drawArc(mOval, realStartAngle, sweepAngle, false, progressPaint);
            } else {
                canvas.drawArc(mOval, realStartAngle, sweepAngle, false, incompletePaint);
            }
            realStartAngle += sweepAngle + tmpGap;
        }
    }

    // Keeps the view square: the height follows the width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setProgress(float progress) {
        // Values above 100 are capped. A negative value gives a negative count, so no arcs are
        // drawn.
        if (progress > 100) {
            progress = 100;
        }

        this.progress = progress;

        invalidate();
    }

}

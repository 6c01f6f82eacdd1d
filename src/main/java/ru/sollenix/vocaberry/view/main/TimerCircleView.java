/*
 * Draws a countdown dial: a filled dark disc as wide as the view, with a filled yellow pie wedge
 * on top whose size follows a percentage. initCircle must run before the first draw, because both
 * paints stay null until then. setPercent places the wedge's start at the top and asks for a
 * redraw. onDraw paints the disc before the wedge, so the wedge stays visible on top of it.
 */
package ru.sollenix.vocaberry.view.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TimerCircleView extends View {
    private Paint            innerPaint;
    private Paint            outerCircle;
    private float            sweepAngle = 0;
    private int              startAngle = 0;

    public TimerCircleView(Context context) {
        super(context);
    }

    public TimerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void drawInnerCircle(Canvas canvas) {
        int width  = getWidth() / 2;
        int height = getHeight() / 2;
        // The 10 px inset leaves a dark ring around the wedge; on a 200 px wide view the wedge's
        // box runs from 10 to 190 around center 100.
        int radius = width-10;

        RectF rect = new RectF();
        rect.set(width-radius,height-radius, width+radius, height+radius);

        canvas.drawArc(rect, startAngle, sweepAngle, true, innerPaint);
    }


    private void drawOuterCircle(Canvas canvas) {
        int width  = getWidth() / 2;
        int height = getHeight() / 2;
        // The same half-width value is used as both the disc's center x and its radius, so the
        // disc touches both side edges.
        int radius = width;
        canvas.drawCircle(radius, height, radius, outerCircle);
    }


    public void initCircle() {
        innerPaint = new Paint();
        outerCircle = new Paint(Paint.ANTI_ALIAS_FLAG);

        outerCircle.setColor(Color.parseColor("#202020"));
        innerPaint.setColor(Color.parseColor("#FADA69"));

        innerPaint.setStrokeWidth(5);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawOuterCircle(canvas);
        drawInnerCircle(canvas);

    }


    public void setPercent(float percent) {
        startAngle = 270;
        // Angles run clockwise from three o'clock, so 270 is twelve o'clock; 25 percent gives a 90
        // degree sweep that ends at three o'clock.
        sweepAngle = 360 * (percent / 100);
        postInvalidate();
    }


}

/*
 * Draws one breath marker as a circle on a note line, placed just before the start of its nearest
 * note and scrolled left as playback time advances. Its size depends on the canvas, so the first
 * draw runs init to fix the circle's top, diameter and scaled icons, and later calls reuse them.
 * Each draw maps time to x with the current moment at one third of the width. It then styles the
 * circle by where it sits against that active line: ahead, crossing with split arcs, or passed.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VbBreathIndicator;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class GameBreathIndicator {
    private static final int PIXELS_BETWEEN_BREATH_AND_NOTE = 3;
    /**
     * Dip values turned into stroke widths through getPx; draw also uses the same numbers
     * unconverted as pixel insets of the inner rects.
     */
    private float thickBorder = 2.5f;
    private float normalBorder = 1.5f;

    private VbBreathIndicator breathIndicator;
    private GameNoteLine gameNoteLine;
    private final VisibleScreen visibleScreen;
    private Context context;
    /**
     * True until the first draw has run init; top, size, margin and icons are only valid after
     * that.
     */
    private boolean firstRend;
    private int breathIndicatorIconWidthAndHeight;
    private float margin;
    private float top;

    private RectF activeOuterFullBorder;
    private RectF innerPartIndicator;
    private RectF crossActiveInnerPart;
    private RectF crossPassiveInnerPart;
    private RectF rightPartIndicator;
    private RectF leftPartIndicator;

    private Paint activeOuterFullBorderPaint;
    private Paint notActiveOuterFullBorderPaint;
    private Paint innerIndicatorPaint;
    private Paint crossInnerPartPaint;
    private Paint rightPartIndicatorPaint;
    private Paint leftPartIndicatorPaint;


    private Bitmap activeBreathIndicatorIcon;
    private Bitmap notActiveBreathIndicatorIcon;
    private Paint paint;

    GameBreathIndicator(Context context, VbBreathIndicator breathIndicator, GameNoteLine gameNoteLine, VisibleScreen visibleScreen) {
        this.context = context;
        this.breathIndicator = breathIndicator;
        this.gameNoteLine = gameNoteLine;
        this.visibleScreen = visibleScreen;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstRend = true;

        activeOuterFullBorder = new RectF();
        crossActiveInnerPart = new RectF();
        crossPassiveInnerPart = new RectF();
        innerPartIndicator = new RectF();
        rightPartIndicator = new RectF();
        leftPartIndicator = new RectF();

        activeOuterFullBorderPaint = new Paint();
        activeOuterFullBorderPaint.setColor(Color.parseColor("#FFFFFF"));
        activeOuterFullBorderPaint.setAntiAlias(true);
        activeOuterFullBorderPaint.setStrokeWidth(getPx(normalBorder));
        activeOuterFullBorderPaint.setStyle(Paint.Style.STROKE);

        notActiveOuterFullBorderPaint = new Paint();
        notActiveOuterFullBorderPaint.setColor(Color.parseColor("#717171"));
        notActiveOuterFullBorderPaint.setAntiAlias(true);
        notActiveOuterFullBorderPaint.setStrokeWidth(getPx(normalBorder));
        notActiveOuterFullBorderPaint.setStyle(Paint.Style.STROKE);

        innerIndicatorPaint = new Paint();
        innerIndicatorPaint.setColor(Color.parseColor("#404040"));
        innerIndicatorPaint.setAntiAlias(true);
        innerIndicatorPaint.setStyle(Paint.Style.FILL);

        crossInnerPartPaint = new Paint();
        crossInnerPartPaint.setColor(Color.parseColor("#40FFFFFF"));
        crossInnerPartPaint.setAntiAlias(true);
        crossInnerPartPaint.setStyle(Paint.Style.FILL);

        rightPartIndicatorPaint = new Paint();
        rightPartIndicatorPaint.setColor(Color.parseColor("#FFFFFF"));
        rightPartIndicatorPaint.setAntiAlias(true);
        rightPartIndicatorPaint.setStrokeWidth(getPx(thickBorder));
        rightPartIndicatorPaint.setStyle(Paint.Style.STROKE);

        leftPartIndicatorPaint = new Paint();
        leftPartIndicatorPaint.setColor(Color.parseColor("#717171"));
        leftPartIndicatorPaint.setAntiAlias(true);
        leftPartIndicatorPaint.setStrokeWidth(getPx(normalBorder));
        leftPartIndicatorPaint.setStyle(Paint.Style.STROKE);
    }

    public VbBreathIndicator getVbBreathIndicator() {
        return breathIndicator;
    }

    /**
     * Example: width 900 px and a 3000 ms window give 0.3 px/ms; at ms 10000 the left edge is 9000
     * ms, so a note at 10500 ms lands at x 450. With a 60 px circle, left is 450 - 3 - 60 = 387
     * and right is 447. That is past the active line at 299.7, so the white border is drawn.
     */
    public void draw(Canvas canvas, Long ms) {
        if (firstRend) {
            init(canvas);
        }
        float pixelsInTick = pixelsInTick(canvas.getWidth(), visibleScreen.getVisibleMs());
        // Going back a third of the window puts the current moment at the same x as afterActive.
        long leftMs = (long) (ms - (visibleScreen.getVisibleMs() * 0.333f));
        float left = (float) ((breathIndicator.getNearestNote().startMs() - leftMs) * pixelsInTick) -
                PIXELS_BETWEEN_BREATH_AND_NOTE - breathIndicatorIconWidthAndHeight;
        float right = left + (breathIndicatorIconWidthAndHeight);
        float bottom = top + breathIndicatorIconWidthAndHeight;
        float afterActive = canvas.getWidth() * 0.333f;

        int radius = (int) breathIndicatorIconWidthAndHeight / 2;

        activeOuterFullBorder.set(left, top, right, bottom);
        innerPartIndicator.set(left + normalBorder, top + normalBorder, right - normalBorder, bottom - normalBorder);
        leftPartIndicator.set(left, top, right, bottom);
        rightPartIndicator.set(left + thickBorder, top + thickBorder, right - thickBorder, bottom - thickBorder);
        crossActiveInnerPart.set(left + normalBorder, top + normalBorder, right - normalBorder, bottom - normalBorder);
        crossPassiveInnerPart.set(left + normalBorder, top + normalBorder, right - normalBorder, bottom - normalBorder);

        // the indicator is crossing the active line: split it into a passed and a remaining arc
        if ((left <= afterActive) && (right > afterActive)) {
            // preAngle is how far the active line has entered the circle from its left edge.
            // Canvas angles start at the right and run clockwise, so 180 is the leftmost point and
            // the passed arc is centred there. For radius 30 and depth 30 the cut is 180 degrees:
            // the passed arc runs from 90 to 270, and the rest sweeps 180 from 270. With useCenter
            // false, the filled inner arcs are segments closed by the chord, so the fill splits
            // exactly at the cut.
            float preAngle = (left - afterActive) * -1f;
            float dif = getAngle(preAngle, radius);
            int angleHalfStart = ((int) dif) / 2;
            float angleStart = 180 - angleHalfStart;
            float angleFinish = 180 + angleHalfStart;
            canvas.drawArc(leftPartIndicator, angleStart, angleFinish - angleStart, false, leftPartIndicatorPaint);
            canvas.drawArc(rightPartIndicator, angleFinish, 360 - (angleFinish - angleStart), false, rightPartIndicatorPaint);
            canvas.drawArc(crossPassiveInnerPart, angleStart, angleFinish - angleStart, false, innerIndicatorPaint);
            canvas.drawArc(crossActiveInnerPart, angleFinish, 360 - (angleFinish - angleStart), false, crossInnerPartPaint);

        } else if ((left < afterActive) && (right < afterActive)) {
            canvas.drawArc(innerPartIndicator, 0, 360, true, innerIndicatorPaint);
            canvas.drawArc(activeOuterFullBorder, 0, 360, true, notActiveOuterFullBorderPaint);

        } else {
            canvas.drawArc(innerPartIndicator, 0, 360, true, innerIndicatorPaint);
            canvas.drawArc(activeOuterFullBorder, 0, 360, true, activeOuterFullBorderPaint);
        }

        // Only a fully passed marker gets notActiveBreathIndicatorIcon; a crossing or upcoming one
        // shows the active icon.
        if ((left < afterActive) && (right < afterActive)) {
            canvas.drawBitmap(notActiveBreathIndicatorIcon, left + margin, top + margin, paint);
        } else {
            canvas.drawBitmap(activeBreathIndicatorIcon, left + margin, top + margin, paint);
        }
    }

    /**
     * Runs once because the sizes come from the canvas height; a later canvas of another height
     * keeps the first values. The icon is 0.5543 of the circle and the margin 0.2231, so a 60 px
     * circle holds a 33 px icon with about 13.4 px on each side.
     */
    private void init(Canvas canvas) {
        this.top = gameNoteLine.top(canvas.getHeight());
        float bottom = gameNoteLine.bottom(canvas.getHeight());
        this.breathIndicatorIconWidthAndHeight = Math.abs((int) (top - bottom));
        int dried = breathIndicatorIconWidthAndHeight;
        dried = (int) (dried * 0.5543f);
        activeBreathIndicatorIcon = Bitmap.createScaledBitmap(getBitmapFromVectorDrawable(context, R.drawable.ic_air), dried, dried, true);
        notActiveBreathIndicatorIcon = Bitmap.createScaledBitmap(getBitmapFromVectorDrawable(context, R.drawable.ic_aic_not_active), dried, dried, true);
        margin = breathIndicatorIconWidthAndHeight - (breathIndicatorIconWidthAndHeight * 0.7769f);
        firstRend = false;
    }

    private float pixelsInTick(int width, Long totalPeriodMs) {
        return (float) width / (float) totalPeriodMs;
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap so init can scale it;
     * below Lollipop it is first wrapped and mutated through DrawableCompat.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private float getPx(float dips) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics());
    }

    /**
     * A cut at depth a into a circle of radius r has half-angle θ with cos θ = 1 - a/r, and the
     * result is 2θ in whole degrees: depth 0 gives 0, r gives 180, 2r gives 360.
     */
    private int getAngle(double a, double radius) {
        double operation = Math.acos(1d - (a / radius));
        int angle = (int) (double) Math.round(Math.toDegrees(operation));
        return 2 * angle;
    }
}

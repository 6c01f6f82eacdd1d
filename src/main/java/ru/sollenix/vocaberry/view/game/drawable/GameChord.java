/*
 * Draws one chord as a rounded bar with its sign above it, scrolling with playback time and
 * recolored as the active line at one third of the width reaches it. Vertical layout is fixed from
 * dimension resources: the bar starts at the top offset and spans the chord height, and the text
 * sits in the band above it.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VbChord;
import ru.sollenix.vocaberry.sound.VbChordSign;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class GameChord {

    private final float CHORD_CORNER_RADIUS;
    private final float CHORD_HEIGHT;
    private RectF chordRect;
    private final VbChord vbChord;
    private final float CHORD_RECT_TOP_OFFSET;
    private float top;
    private float bottom;
    private float textTop;
    private float textBottom;

    public GameChord(Context context, VbChord vbChord) {
        this.vbChord = vbChord;
        this.CHORD_CORNER_RADIUS = context.getResources().getDimension(R.dimen.chord_radius);
        this.CHORD_HEIGHT = context.getResources().getDimension(R.dimen.chord_height);
        this.CHORD_RECT_TOP_OFFSET = context.getResources().getDimension(R.dimen.chord_rect_top_offset);
        this.chordRect = new RectF();
        this.top = CHORD_RECT_TOP_OFFSET;
        this.bottom = top + CHORD_HEIGHT;
        this.textTop = 0;
        this.textBottom = top;
    }

    public VbChordSign sign() {
        return vbChord.sign();
    }

    /**
     * The cases split on the left edge against the active line. An upcoming bar uses paint and
     * textPaint. A crossing bar is filled with partialChord, then overpainted with paint from the
     * line to CHORD_CORNER_RADIUS before its end. A passed bar uses pastChord and textPaintPast.
     * The caller's textPaint is recolored to paint's color.
     */
    public void draw(Canvas canvas, Long ms, VisibleScreen visibleScreen, Paint paint, Paint pastChord, Paint partialChord, Paint textPaint, Paint textPaintPast) {
        //draw TEXT(textPaint)
        //draw OFF(paint)
        //draw FULL PAST(pastChord)
        //draw PARTIAL PAST(partialChord)
        float pixelsInTick = pixelsInTick(canvas.getWidth(), visibleScreen.getVisibleMs());
        long leftMs = visibleScreen.leftMs(ms);
        float left = ((float) (vbChord.startMs() - leftMs) * pixelsInTick);
        float right = (float) (vbChord.startMs() + vbChord.durationMs() - leftMs) * pixelsInTick;
        textPaint.setColor(paint.getColor());

        if (left>= canvas.getWidth() * 0.333f) {
            canvas.drawRoundRect(createChordRect(left, right, bottom, top), CHORD_CORNER_RADIUS, CHORD_CORNER_RADIUS, paint);
            drawText(canvas, textPaint, vbChord.sign().toString(), left, right);
        }

        if ((left < canvas.getWidth() * 0.333f)) {
            if (right > canvas.getWidth() * 0.333f) {
                canvas.drawRoundRect(createChordRect(left, right, bottom, top), CHORD_CORNER_RADIUS, CHORD_CORNER_RADIUS, partialChord);
                canvas.drawRect(createChordRect(canvas.getWidth() * 0.333f, (right - CHORD_CORNER_RADIUS), bottom, top),
                        paint);
                drawText(canvas, textPaint, vbChord.sign().toString(), left, right);
            } else {
                drawText(canvas, textPaintPast, vbChord.sign().toString(), left, right);
                canvas.drawRoundRect(createChordRect(left, right, bottom, top), CHORD_CORNER_RADIUS, CHORD_CORNER_RADIUS, pastChord);
            }
        }
    }

    /**
     * x is the bar's midpoint, so the text is centred only if textPaint aligns to centre. With a
     * 20 px band, ascent -12 and descent 3, the baseline is 10 + 4.5, drawn at 14.
     */
    private void drawText(Canvas canvas, Paint textPaint, String chord, float left, float right) {
        canvas.drawText(chord, (int) (left + ((right - left) / 2)),
                (int) (textTop + (textBottom - textTop) / 2 - (textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }

    /**
     * One RectF is reused, so each result is overwritten by the next call and must be drawn first;
     * the arguments take bottom before top.
     */
    private RectF createChordRect(float left, float right, float bottom, float top) {
        chordRect.set(left, top, right, bottom);
        return chordRect;
    }

    private float pixelsInTick(int width, Long totalPeriodMs) {
        return (float) width / (float) totalPeriodMs;
    }

    public VbChord vbChord() {
        return vbChord;
    }
}

/*
 * One draggable marker for the low or high edge of a vocal range. draw paints it at the range's
 * current edge note and records the square around its circle, which intersected tests touches
 * against; hold and release keep the grab state that VoiceRangeHandlers reads.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;

public class VoiceRangeHandler {

    private NoteGrid noteGrid;
    private boolean held = false;
    /**
     * Set only in drawHandler, so draw must run before intersected is called.
     */
    private RectF lastIntersectRect;
    private VbVocalRange voiceRange;
    private RangeHandlerType type;
    private VoiceRangeHandlersPaints voiceRangeHandlersPaints;


    public VoiceRangeHandler(VoiceRangeHandlersPaints voiceRangeHandlersPaints, NoteGrid noteGrid, VbVocalRange voiceRange, RangeHandlerType type) {
        this.type = type;
        this.voiceRangeHandlersPaints = voiceRangeHandlersPaints;
        this.noteGrid = noteGrid;
        this.voiceRange = voiceRange;
    }

    public void hold() {
        this.held = true;
    }

    public boolean isLow() {
        return type == RangeHandlerType.LOW;
    }

    public boolean isHeld() {
        return held;
    }

    public void release() {
        held = false;
    }


    public void draw(Canvas canvas) {
        if (isLow()) {
            drawHandler(canvas, 10, voiceRange.getLowNote());
        } else {
            drawHandler(canvas, 10, voiceRange.getHighNote());
        }
    }


    private void drawHandler(Canvas canvas, int rightNumber, VbNoteSign note) {
        // The circle sits two dot positions past the line end, at dot 12 when rightNumber is 10.
        float xCenter = noteGrid.xOfDotByNumber(canvas, rightNumber + 2);
        float yCenter = noteGrid.yOfNote(canvas, note);
        // The circle radius is twice this spacing: with 20 px spacing the circle and its touch
        // square are 80 px across.
        float betweenPx = noteGrid.getBetweenPx(canvas);

        // split line
        float radius = 2f * betweenPx;
        canvas.drawLine(noteGrid.xOfDotByNumber(canvas, 0), yCenter, noteGrid.xOfDotByNumber(canvas, rightNumber), yCenter, voiceRangeHandlersPaints.linePaint());

        // circle in the end
        canvas.drawCircle(xCenter, yCenter,
                radius, voiceRangeHandlersPaints.tentPaint());
        canvas.drawCircle(xCenter, yCenter,
                radius, voiceRangeHandlersPaints.linePaint());

        canvas.drawCircle(xCenter, yCenter, 6f, voiceRangeHandlersPaints.dotPaint());

        // touch area used to grab and move the handler
        lastIntersectRect = new RectF(
                xCenter - radius, yCenter - radius,
                xCenter + radius, yCenter + radius);

        // draw note name
        Paint paint = voiceRangeHandlersPaints.notePaint();
        float y;
        if (isLow()) {
            // The low label's baseline sits half a spacing above the line, so the text lies over
            // it.
            y = yCenter - betweenPx / 2f;
        } else {
            // ascent is negative, so subtracting descent plus ascent pushes the baseline down by
            // roughly the text height, placing the high label below the line.
            y = betweenPx / 2f + yCenter - (paint.descent() + paint.ascent());
        }
        float noteTextWidth = paint.measureText(note.fullName());
        float linePxWidth = noteGrid.xOfDotByNumber(canvas, rightNumber)
                - noteGrid.xOfDotByNumber(canvas, 0);
        // Centres the label on x equal to linePxWidth, half its measured width to each side.
        float x = linePxWidth - noteTextWidth / 2f;
        canvas.drawText(
                note.fullName(),
                x, y,
                paint);
    }

    public boolean intersected(float x, float y) {
        return lastIntersectRect.contains(x, y);
    }

}

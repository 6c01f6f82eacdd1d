/*
 * Draws one draggable marker for either the low or the high end of the vocal range and remembers
 * where it was drawn for hit testing. draw picks the range's low or high note by type, and
 * drawHandler paints a line, a ringed circle and the note name at that note's height, then stores
 * the circle's bounding square. intersected tests touches against that square, and hold, release
 * and isHeld keep the drag state that VoiceRangeHandlers reads.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.view.DensityUtil;
import ru.sollenix.vocaberry.view.voicerange.RangeHandlerType;
import ru.sollenix.vocaberry.view.voicerange.VoiceRangeHandlersPaints;

public class VoiceRangeHandler {
    private NoteGrid noteGrid;
    private VoiceRangeHandlersPaints voiceRangeHandlersPaints;
    private RangeHandlerType type;
    private final Context context;
    private VbVocalRange voiceRange;
    private boolean held = false;
    /**
     * Null until the first draw, so touches that arrive before any frame never hit.
     */
    private RectF lastIntersectRect;

    public VoiceRangeHandler(Context context,
                             VoiceRangeHandlersPaints voiceRangeHandlersPaints,
                             NoteGrid noteGrid,
                             VbVocalRange voiceRange,
                             RangeHandlerType type) {
        this.type = type;
        this.voiceRangeHandlersPaints = voiceRangeHandlersPaints;
        this.noteGrid = noteGrid;
        this.voiceRange = voiceRange;
        this.context = context;
    }

    public void hold() {
        held = true;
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

    private void drawHandler(Canvas canvas, int numberOfDots, NoteSign note) {
        // The circle sits at grid dot 2 + numberOfDots, so with 10 dots it is at dot 12, to the
        // right of the line that runs from dot 0 to dot 9.
        float tentCenterX = noteGrid.xOfDotByNumber(canvas, 2 + numberOfDots);
        float tentCenterY = 0.0f;
        // The height is clamped to the grid's ends: a low note below C_1 is drawn at C_1 and a
        // high note above C_7 at C_7, while the label still shows the real note.
        switch (type) {
            case LOW: {
                tentCenterY = noteGrid.yOfNote(canvas, note.lower(NoteSign.C_1) ? NoteSign.C_1 : note);
                break;
            }
            case HIGH:
                tentCenterY = noteGrid.yOfNote(canvas, note.higher(NoteSign.C_7) ? NoteSign.C_7 : note);
        }
        float betweenPx = noteGrid.getBetweenPx(canvas);
        // The radius is three grid gaps, so a 20 px gap gives a 60 px radius and a hit square 120
        // px wide.
        float tentRadius = 3.0f * betweenPx;

        canvas.drawLine(noteGrid.xOfDotByNumber(canvas, 0),
                tentCenterY,
                noteGrid.xOfDotByNumber(canvas, numberOfDots - 1),
                tentCenterY,
                voiceRangeHandlersPaints.linePaint());
        canvas.drawCircle(tentCenterX,
                tentCenterY,
                tentRadius,
                voiceRangeHandlersPaints.tentPaint());
        canvas.drawCircle(tentCenterX,
                tentCenterY,
                tentRadius,
                voiceRangeHandlersPaints.linePaint());
        canvas.drawCircle(tentCenterX,
                tentCenterY,
                DensityUtil.dip2px2(context, 3.2f),
                voiceRangeHandlersPaints.dotPaint());

        float left = tentCenterX - tentRadius;
        float top = tentCenterY - tentRadius;
        float right = tentCenterX + tentRadius;
        float bottom = tentCenterY + tentRadius;
        // Replaced on every draw so that hit tests follow the marker after a drag moves it.
        lastIntersectRect = new RectF(left, top, right, bottom);

        Paint notePaint = voiceRangeHandlersPaints.notePaint();
        // Low labels have their baseline half a gap above the line. High labels start half a gap
        // below it, and subtracting descent plus ascent moves the baseline down by about the text
        // height so the text hangs below the line.
        float noteTextOffsetY = isLow() ? tentCenterY - betweenPx / 2f : tentCenterY + betweenPx / 2f - (notePaint.descent() + notePaint.ascent());
        float measureText = notePaint.measureText(note.fullName());
        float tentWidth = noteGrid.xOfDotByNumber(canvas, numberOfDots) - noteGrid.xOfDotByNumber(canvas, 0);
        // Centres the label between dots 0 and numberOfDots.
        float noteTextOffsetX = noteGrid.xOfDotByNumber(canvas, 0) + tentWidth / 2f - measureText / 2f;
        canvas.drawText(note.fullName(), noteTextOffsetX, noteTextOffsetY, notePaint);
    }

    public boolean intersected(float x, float y) {
        if (lastIntersectRect != null) {
            return lastIntersectRect.contains(x, y);
        }
        return false;
    }
}

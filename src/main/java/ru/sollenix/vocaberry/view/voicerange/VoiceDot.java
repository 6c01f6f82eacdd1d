/*
 * Positions its dot from NoteGrid at a fixed column number and note row. Each refill resets a
 * timestamp, and the radius then falls linearly by 8 px every 1500 ms from maxWidth. Once the
 * radius reaches zero or less, draw does nothing.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.graphics.Canvas;
import android.graphics.Paint;

import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;

/**
 * Draw circle that shrinks over time after a refill
 */
public class VoiceDot {
    private final VbNoteSign note;
    private final NoteGrid noteGrid;
    private final long number;
    private final float maxWidth;
    /**
     * Time of the last refill in ms. It starts at 0, so the elapsed time is huge and the dot stays
     * hidden until the first refill.
     */
    private long refillTime;

    public VoiceDot(VbNoteSign note,
                    NoteGrid noteGrid,
                    long number, float maxWidth) {
        this.note = note;
        this.noteGrid = noteGrid;
        this.number = number;
        this.maxWidth = maxWidth;
        this.refillTime = 0;
    }

    public void fullRefill() {
        this.refillTime = System.currentTimeMillis();
    }
    public void partRefill(float part) {
        this.refillTime = System.currentTimeMillis();
    }

    public void draw(Canvas canvas, Paint dotPaint) {
        float width = width();
        if (width > 0) {
            canvas.drawCircle(
                    noteGrid.xOfDotByNumber(canvas, number),
                    noteGrid.yOfNote(canvas, note),
                    width,
                    dotPaint);
        }

    }

    /**
     * Example: maxWidth 10 gives radius 6 after 750 ms and 2 after 1500 ms, and shrinking
     * continues past that, so by 2500 ms the radius is negative and nothing is drawn. If the clock
     * moved backward, the elapsed time counts as 1500 ms.
     */
    private float width() {
        long timeElapsed = System.currentTimeMillis() - refillTime;
        if (timeElapsed < 0) {
            timeElapsed = 1500L;
        }
        float part = timeElapsed / 1500.0F;
        return maxWidth - 8.0F * part;
    }

    /**
     * Compares by reference, not by equals.
     */
    public boolean equalNote(VbNoteSign note) {
        return this.note == note;
    }
}

/*
 * A single dot at one note row and one grid column, whose radius starts at maxWidth when refilled
 * and shrinks by 8 px over 1.5 s. It is drawn only while the radius is positive.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

import ru.sollenix.vocaberry.domain.music.NoteSign;

public class VoiceDot {

    private static final long DISAPPEARING_TIME_MS = 1500;
    private final NoteSign note;
    private final long number;
    private final float maxWidth;
    private final NoteGrid noteGrid;
    /**
     * Starting at 0 makes the elapsed time huge, so any dot with maxWidth of 8 or less stays
     * hidden until its first refill.
     */
    private long refillTime;

    public VoiceDot(NoteSign note, NoteGrid noteGrid, long number, float maxWidth) {
        this.note = note;
        this.noteGrid = noteGrid;
        this.number = number;
        this.maxWidth = maxWidth;
        this.refillTime = 0;
    }

    public void fullRefill() {
        refillTime = System.currentTimeMillis();
    }

    /**
     * part is ignored, so this behaves exactly like fullRefill.
     */
    public void partRefill(float part) {
        refillTime = System.currentTimeMillis();
    }

    public void draw(Canvas canvas, Paint paint) {
        float width = width();
        if (width > 0) {canvas.drawCircle(noteGrid.xOfDotByNumber(canvas, number), noteGrid.yOfNote(canvas, note), width, paint);
        }
    }

    private float width() {
        long fromPastMs = System.currentTimeMillis() - refillTime;
        // A negative elapsed time, when the clock moved back, counts as a full 1500 ms, giving
        // radius maxWidth - 8.
        long compareMs = (fromPastMs) < 0 ? DISAPPEARING_TIME_MS : fromPastMs;
        float percentOfPassed = compareMs/((float) DISAPPEARING_TIME_MS);
        // Example: maxWidth 6.4 after 750 ms gives 6.4 - 0.5 * 8 = 2.4; the dot disappears at 6.4
        // / 8 * 1500 = 1200 ms.
        return maxWidth - percentOfPassed * 8;
    }

    public boolean equalNote(NoteSign note) {
        // Compared by reference.
        return this.note == note;
    }

}

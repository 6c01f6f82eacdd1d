/*
 * Builds every paint once in the constructor and hands out the same objects through the getters,
 * so a change made to one returned Paint shows on every line that uses it. All plain paints come
 * from one helper and differ only in colour.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import ru.sollenix.vocaberry.sharedlibrary.R;

/**
 * Paints shared by all note lines of the grid, built once per grid.
 */
public class LineDrawResources {

    /**
     * NotePaint is built by its own class from the context, not by the helper.
     */
    private final NotePaint notePaint;
    private final Paint noteText;
    private final Paint noteTextHighlighted;
    private final Paint noteWeakText;
    private final Paint currentTickDotPaint;
    private final Paint paintNoteLineLeft;
    private final Paint paintNoteLineRight;

    public LineDrawResources(Context context) {
        notePaint = new NotePaint(context);
        // Several paints share a colour: the highlighted text and the tick dot both use
        // colorCurrentTick, and the weak text matches the left line.
        noteText = paint(context, R.color.colorNoteText);
        noteTextHighlighted = paint(context, R.color.colorCurrentTick);
        noteWeakText = paint(context, R.color.colorLeftInvisibleNote);
        currentTickDotPaint = paint(context, R.color.colorCurrentTick);
        // Dots left of the play line lie in the sung past and are dimmer.
        paintNoteLineLeft = paint(context, R.color.colorLeftInvisibleNote);
        paintNoteLineRight = paint(context, R.color.colorNoteText);
    }

    /**
     * Every paint, dots included, gets fill style, anti-aliasing and the same text size, read in
     * pixels from a dimension resource.
     */
    private Paint paint(Context context, int colorRes) {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(context.getResources().getDimension(R.dimen.vocal_range_canvas_note_text));
        paint.setAntiAlias(true);
        return paint;
    }

    public NotePaint notePaint() {
        return notePaint;
    }

    public Paint noteText() {
        return noteText;
    }

    public Paint noteTextHighlighted() {
        return noteTextHighlighted;
    }

    public Paint noteWeakText() {
        return noteWeakText;
    }

    public Paint currentTickDotPaint() {
        return currentTickDotPaint;
    }

    public Paint paintNoteLineLeft() {
        return paintNoteLineLeft;
    }

    public Paint paintNoteLineRight() {
        return paintNoteLineRight;
    }
}

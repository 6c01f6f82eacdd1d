/*
 * Draws one note on the indicator. A vertical line runs from the bottom edge (TO_HIGH) or the top
 * edge (TO_LOW) to the note's height. The note's full name is centered below that point, beside a
 * dot whose halo grows with intensity. The height comes from the note's position within the C_2 to
 * C_6 range.
 */
package ru.sollenix.vocaberry.view.tutorial.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sound.NoteRange;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

class VoiceRangeNoteLine extends VbDrawable {
    private final NoteTimelineAdapter.Direction direction;
    private final NoteSign noteSign;
    private final Paint linePaint;
    private final Paint dotPaint;

    private final float intense;
    private final float dotRadius;
    private final Paint paintNoteText;

    public VoiceRangeNoteLine(final Paint linePaint, final Paint dotPaint,
                              Paint paintNoteText, final float dotRadius,
                              final NoteTimelineAdapter.Direction direction,
                              final NoteSign noteSign,
                              final float intense) {
        this.direction = direction;
        this.noteSign = noteSign;
        this.linePaint = linePaint;
        this.dotPaint = dotPaint;
        // Intensity is clamped to 0.1..1. Zero or negative becomes 0.1 so a small halo still
        // shows, and anything above 1 becomes 1, e.g. 1.5 draws as 1.
        if (intense <= .0f) {
            this.intense = 0.1f;
        } else if (intense > 1.0f) {
            this.intense = 1.0f;
        } else {
            this.intense = intense;
        }
        this.dotRadius = dotRadius;
        this.paintNoteText = paintNoteText;
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (direction) {
            case TO_HIGH: {
                final float highYAxis = getHighYByNote(canvas, noteSign);
                canvas.drawLine(canvas.getWidth() / 2.0f, canvas.getHeight(), canvas.getWidth() / 2.0f, highYAxis, linePaint);
                final float textHeight = getTextHeight();
                final float measureText = paintNoteText.measureText(noteSign.fullName());
                // Text x is the center minus half the measured width, and the baseline sits below
                // the dot by the bottom margin.
                canvas.drawText(noteSign.fullName(), canvas.getWidth() / 2.0f - measureText / 2.0f, highYAxis + getBottomMargin(textHeight), paintNoteText);
                drawCircleWithIntense(canvas, canvas.getWidth() / 2.0f, highYAxis, intense, linePaint, dotPaint);
                break;
            }
            case TO_LOW: {
                final float lowYAxis = getLowYByNote(canvas, noteSign);
                canvas.drawLine(canvas.getWidth() / 2.0f, 0, canvas.getWidth() / 2.0f, lowYAxis, linePaint);
                final float textHeight = getTextHeight();
                final float measureText = paintNoteText.measureText(noteSign.fullName());
                canvas.drawText(noteSign.fullName(), canvas.getWidth() / 2.0f - measureText / 2.0f, lowYAxis + getBottomMargin(textHeight), paintNoteText);
                drawCircleWithIntense(canvas, canvas.getWidth() / 2.0f, lowYAxis, intense, linePaint, dotPaint);
                break;
            }
        }
    }

    private float getBottomMargin(float textHeight) {
        // Distance from the dot center to the text baseline: text height plus the halo growth.
        // With dotRadius 4 px and intensity 1, the growth adds 24 px.
        return textHeight + (intense * dotRadius) * 6;
    }

    private float getTextHeight() {
        final Paint.FontMetrics fm = paintNoteText.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    public Integer priority() {
        return 1;
    }

    private void drawCircleWithIntense(Canvas canvas, float cX, float cY, float intense, Paint linePaint, Paint dotPaint) {
        if (intense >= 1) {
            // Only full intensity, which after clamping means exactly 1, adds the stroked ring in
            // linePaint around the halo.
            canvas.drawCircle(cX, cY, dotRadius + intense * dotRadius * 6, linePaint);
        }
        // The center dot uses the text paint; the halo in dotPaint is drawn last, over it.
        canvas.drawCircle(cX, cY, dotRadius, paintNoteText);
        canvas.drawCircle(cX, cY, dotRadius + intense * dotRadius * 6, dotPaint);
    }

    /**
     * The index is flipped so higher notes sit higher: y = (height - margin) * (size - index) /
     * size. With size 48 and index 12, y is 36/48 of the usable height. Index 0 lands at the
     * usable bottom, leaving room for the label.
     */
    private float getLowYByNote(Canvas canvas, NoteSign noteSign) {
        final NoteRange noteRange = new NoteRange(NoteSign.C_2, NoteSign.C_6);
        final int i = noteRange.size() - noteRange.indexOf(noteSign);
        return (canvas.getHeight() - getBottomMargin(getTextHeight()))
                * (i / (float) noteRange.size());
    }

    /**
     * Uses the same flipped mapping as getLowYByNote, with the margin recomputed from the current
     * intensity.
     */
    private float getHighYByNote(Canvas canvas, NoteSign noteSign) {
        final NoteRange noteRange = new NoteRange(NoteSign.C_2, NoteSign.C_6);
        final int i = noteRange.size() - noteRange.indexOf(noteSign);
        return (canvas.getHeight() - getBottomMargin(getTextHeight()))
                * (i / (float) noteRange.size());
    }
}

/*
 * Labels the five C notes, C_2 to C_6, in the strip NoteGrid reserves left of column 0. Each label
 * is the note's full name, right-aligned to column -2, followed by a radius-6 dot at column -1,
 * colored by octave through NotePaintsForLine. All five octaves fall inside its accepted range of
 * 2 to 6.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

/**
 * Draw note names
 */
public class NoteVerticalLine extends VbDrawable{

    private final NoteGrid noteGrid;
    private final NotePaintsForLine notePaints;

    public NoteVerticalLine(Context context, NoteGrid noteGrid) {
        this.noteGrid = noteGrid;
        this.notePaints = new NotePaintsForLine(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawNote(canvas, VbNoteSign.C_2);
        drawNote(canvas, VbNoteSign.C_3);
        drawNote(canvas, VbNoteSign.C_4);
        drawNote(canvas, VbNoteSign.C_5);
        drawNote(canvas, VbNoteSign.C_6);
    }

    /**
     * Subtracting the average of descent and ascent centers the text on the row. Example: ascent
     * -30 and descent 8 draw the baseline at y + 11. Text ends at column -2 because its left edge
     * is that x minus its width.
     */
    private void drawNote(Canvas canvas, VbNoteSign note) {
        float y = noteGrid.yOfNote(canvas, note);

        Paint paint = notePaints.paintOfNote(note);
        float textWidth = paint.measureText(note.fullName());
        canvas.drawText(note.fullName(),
                noteGrid.xOfDotByNumber(canvas, -2) - textWidth,
                y - (paint.descent() + paint.ascent()) / 2F,
                paint);

        canvas.drawCircle(
                noteGrid.xOfDotByNumber(canvas, -1),
                y,
                6,
                paint);
    }

    @Override
    public Integer priority() {
        return 2;
    }

}

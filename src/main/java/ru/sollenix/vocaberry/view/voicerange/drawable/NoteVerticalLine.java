/*
 * Marks each C from C_1 to C_7 to the left of the grid with its full name and a 3dp dot, both
 * coloured by octave through NotePaintsForLine. It reuses NoteGrid's rows, and its columns -1 and
 * -2, so the marks sit left of grid column 0.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.view.DensityUtil;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class NoteVerticalLine extends VbDrawable {

    private final Context context;
    private final NotePaintsForLine notePaints;
    private final NoteGrid noteGrid;

    public NoteVerticalLine(Context context, NoteGrid noteGrid) {
        this.context = context;
        this.noteGrid = noteGrid;
        this.notePaints = new NotePaintsForLine(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A C outside the grid's note range gets indexOf -1 in NoteGrid and is drawn one row above
        // the top margin.
        drawNote(canvas, NoteSign.C_1);
        drawNote(canvas, NoteSign.C_2);
        drawNote(canvas, NoteSign.C_3);
        drawNote(canvas, NoteSign.C_4);
        drawNote(canvas, NoteSign.C_5);
        drawNote(canvas, NoteSign.C_6);
        drawNote(canvas, NoteSign.C_7);
    }

    private void drawNote(Canvas canvas, NoteSign note) {
        float y = noteGrid.yOfNote(canvas, note);
        Paint paint = notePaints.paintOfNote(note);
        float textW = paint.measureText(note.fullName());
        // Subtracting textW right-aligns the name to column -2. Because ascent is negative,
        // subtracting half of (descent + ascent) centres the glyphs on the row's y.
        canvas.drawText(note.fullName(), noteGrid.xOfDotByNumber(canvas, -2) - textW, y - (paint.descent() + paint.ascent()) /2f, paint);
        canvas.drawCircle(noteGrid.xOfDotByNumber(canvas, -1), y, DensityUtil.dip2px2(context, 3), paint);
    }

    @Override
    public Integer priority() {
        return 2;
    }
}

/*
 * Draws six labelled columns over the shared NoteGrid, one for each voice type from soprano to
 * bass. Each column has a dot on every note row within that voice's range, plus the voice name
 * written along the column. Columns are placed from the grid's last column leftward, three columns
 * apart. All positions come from NoteGrid, so the dots line up with the grid's rows. priority()
 * returns 3, where NoteGrid returns 1 and NoteVerticalLine returns 2.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.userdata.HumanVoiceRange;
import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.sound.NoteRange;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class HumanableVoiceRangeIndicators extends VbDrawable {

    private final Context context;
    private final NoteGrid noteGrid;
    private final RangePaints rangePaints;
    /**
     * Paint for the voice names; its color and text size come from resources.
     */
    private final Paint paintNoteText;

    public HumanableVoiceRangeIndicators(Context context,
                                         NoteGrid noteGrid) {
        this.context = context;
        this.noteGrid = noteGrid;
        rangePaints = new RangePaints(context);

        int textSize = context.getResources().getDimensionPixelSize(R.dimen.vocal_range_canvas_note_text);

        paintNoteText = new Paint();
        paintNoteText.setColor(context.getResources().getColor(R.color.colorTextOnVocalRange));
        paintNoteText.setStrokeWidth(1);
        paintNoteText.setTextSize(textSize);
        paintNoteText.setAntiAlias(true);
        paintNoteText.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Soprano takes index 0 and so the rightmost column, and bass takes index 5. COUNTERTENOR,
        // which RangePaints can color, is not drawn here.
        drawRange(canvas, HumanVoiceRange.SOPRANO.getNoteRange(), HumanVoiceRange.SOPRANO.getStringRes(),
                placeFromRight(noteGrid.getXCount(canvas), 0),
                rangePaints.paint(HumanVoiceRange.SOPRANO));
        drawRange(canvas, HumanVoiceRange.MEZZO_SOPRANO.getNoteRange(), HumanVoiceRange.MEZZO_SOPRANO.getStringRes(),
                placeFromRight(noteGrid.getXCount(canvas), 1),
                rangePaints.paint(HumanVoiceRange.MEZZO_SOPRANO));
        drawRange(canvas, HumanVoiceRange.CONTRALTO.getNoteRange(), HumanVoiceRange.CONTRALTO.getStringRes(),
                placeFromRight(noteGrid.getXCount(canvas), 2),
                rangePaints.paint(HumanVoiceRange.CONTRALTO));
        drawRange(canvas, HumanVoiceRange.TENOR.getNoteRange(), HumanVoiceRange.TENOR.getStringRes(),
                placeFromRight(noteGrid.getXCount(canvas), 3),
                rangePaints.paint(HumanVoiceRange.TENOR));
        drawRange(canvas, HumanVoiceRange.BARITONE.getNoteRange(), HumanVoiceRange.BARITONE.getStringRes(),
                placeFromRight(noteGrid.getXCount(canvas), 4),
                rangePaints.paint(HumanVoiceRange.BARITONE));
        drawRange(canvas, HumanVoiceRange.BASS.getNoteRange(), HumanVoiceRange.BASS.getStringRes(),
                placeFromRight(noteGrid.getXCount(canvas), 5),
                rangePaints.paint(HumanVoiceRange.BASS));

    }

    /**
     * Example: with xCount 20, indexes 0 to 5 give columns 20, 17, 14, 11, 8 and 5. With xCount
     * below 15, the bass column becomes negative and lands left of the grid's first dot column.
     */
    private Integer placeFromRight(Integer xCount, int i) {
        return xCount - i * 3;
    }

    private void drawRange(Canvas canvas, NoteRange noteRange, int stringRes, Integer xNumber, Paint paint) {
        // One circle of radius 6 is drawn per note in the range. A note outside the grid's range
        // gets indexOf -1 in yOfNote, which puts it one row above the top row.
        List<VbNoteSign> notesInRange = VbNoteSign.notesInRange(noteRange.low(), noteRange.high());
        for (VbNoteSign note : notesInRange) {
            canvas.drawCircle(
                    noteGrid.xOfDotByNumber(canvas, xNumber),
                    noteGrid.yOfNote(canvas, note),
                    6,
                    paint);
        }

        // The grid puts higher notes nearer the top, so this path runs upward from the low note to
        // the high note and the label reads bottom to top. The label is shifted 3 px along the
        // line and 12 px across it.
        Path path = new Path();
        path.moveTo(
                noteGrid.xOfDotByNumber(canvas, xNumber),
                noteGrid.yOfNote(canvas, noteRange.low()));
        path.lineTo(
                noteGrid.xOfDotByNumber(canvas, xNumber),
                noteGrid.yOfNote(canvas, noteRange.high()));

        canvas.drawTextOnPath(context.getString(stringRes), path, -3,
                -12, paintNoteText);
    }

    @Override
    public Integer priority() {
        return 3;
    }
}

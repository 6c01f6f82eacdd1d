/*
 * Draws six reference voice types, from soprano down to bass, as coloured dot columns on the
 * shared NoteGrid. Each column is labelled with the type's name along a vertical path. Columns
 * start at the grid's rightmost column and step leftwards, with wider spacing in landscape. All
 * positions come from NoteGrid's coordinate methods, so the columns line up with its rows.
 * priority() returns 3, compared with 1 for NoteGrid and 2 for NoteVerticalLine.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.HumanVoiceRange;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.NoteRange;
import ru.sollenix.vocaberry.view.DensityUtil;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class HumanableVoiceRangeIndicators extends VbDrawable {

    private final Context context;
    private final RangePaints rangePaints;
    private final NoteGrid noteGrid;
    private final Paint paintNoteText;

    public HumanableVoiceRangeIndicators(Context context, NoteGrid noteGrid) {
        this.context = context;
        this.noteGrid = noteGrid;
        this.rangePaints = new RangePaints(context);

        // The dimension resource is read in pixels, so the label size follows screen density.
        final int noteTextSize = context.getResources().getDimensionPixelSize(R.dimen.vocal_range_canvas_note_text);

        this.paintNoteText = new Paint();
        this.paintNoteText.setColor(context.getResources().getColor(R.color.colorTextOnVocalRange));
        this.paintNoteText.setStrokeWidth(1);
        this.paintNoteText.setTextSize(noteTextSize);
        this.paintNoteText.setAntiAlias(true);
        this.paintNoteText.setStyle(Paint.Style.FILL);
    }

    @Override
    public Integer priority() {
        return 3;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Offsets 0 to 5 put soprano in the rightmost column and bass farthest left.
        drawRange(canvas, HumanVoiceRange.SOPRANO.getNoteRange(), HumanVoiceRange.SOPRANO.getStringRes(), placeFromRight(noteGrid.getXCount(canvas), 0), rangePaints.paint(HumanVoiceRange.SOPRANO));
        drawRange(canvas, HumanVoiceRange.MEZZO_SOPRANO.getNoteRange(), HumanVoiceRange.MEZZO_SOPRANO.getStringRes(), placeFromRight(noteGrid.getXCount(canvas), 1), rangePaints.paint(HumanVoiceRange.MEZZO_SOPRANO));
        drawRange(canvas, HumanVoiceRange.CONTRALTO.getNoteRange(), HumanVoiceRange.CONTRALTO.getStringRes(), placeFromRight(noteGrid.getXCount(canvas), 2), rangePaints.paint(HumanVoiceRange.CONTRALTO));
        drawRange(canvas, HumanVoiceRange.TENOR.getNoteRange(), HumanVoiceRange.TENOR.getStringRes(), placeFromRight(noteGrid.getXCount(canvas), 3), rangePaints.paint(HumanVoiceRange.TENOR));
        drawRange(canvas, HumanVoiceRange.BARITONE.getNoteRange(), HumanVoiceRange.BARITONE.getStringRes(), placeFromRight(noteGrid.getXCount(canvas), 4), rangePaints.paint(HumanVoiceRange.BARITONE));
        drawRange(canvas, HumanVoiceRange.BASS.getNoteRange(), HumanVoiceRange.BASS.getStringRes(), placeFromRight(noteGrid.getXCount(canvas), 5), rangePaints.paint(HumanVoiceRange.BASS));
    }

    /**
     * With xCount 40, portrait places the columns at 40, 36, 32, 28, 24 and 20, and landscape at
     * 40, 32, 24, 16, 8 and 0.
     */
    private Integer placeFromRight(Integer xCount, int i) {
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int space = isLandscape ? 8 : 4;
        return xCount - i*space;
    }

    /**
     * Draws one 2dp dot for each note that NoteSign.notesInRange returns between the range's low
     * and high notes, all in grid column place.
     */
    private void drawRange(Canvas canvas, NoteRange noteRange, int textRes, Integer place, Paint paint) {
        for (NoteSign note : NoteSign.notesInRange(noteRange.low(), noteRange.high())) {
            canvas.drawCircle(noteGrid.xOfDotByNumber(canvas, place), noteGrid.yOfNote(canvas, note), DensityUtil.dip2px2(context, 2), paint);
        }
        // NoteGrid puts higher notes nearer the top, so this path runs upward from the low note to
        // the high note and the label reads bottom to top. The -3 and -12 offsets shift the text
        // along the path and away from the dots.
        Path path = new Path();
        path.moveTo(noteGrid.xOfDotByNumber(canvas, place), noteGrid.yOfNote(canvas, noteRange.low()));
        path.lineTo(noteGrid.xOfDotByNumber(canvas, place), noteGrid.yOfNote(canvas, noteRange.high()));
        canvas.drawTextOnPath(context.getString(textRes), path, -3, -12, paintNoteText);
    }
}

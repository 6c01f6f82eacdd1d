/*
 * Lays out the voice-range canvas. Notes between low and high are sorted by descending frequency,
 * so the highest note is row 0 at the top. One spacing value, the usable height divided by the
 * note count, is used for both rows and columns, which makes the dots a square lattice. A strip as
 * wide as "###" plus two margins is left on the left for labels. onDraw draws the lattice and
 * records each row's y against its note, which getClosestNote needs, so touch lookup works only
 * after a draw. Other drawables use yOfNote and xOfDotByNumber to match these positions.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.NonNull;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.view.DensityUtil;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

/**
 * Draw grid of notes
 */
public class NoteGrid extends VbDrawable {

    private final List<VbNoteSign> notesInRange;
    private final static Integer MARGIN_DP = 10;
    private final Paint dotPaint;
    private final Context context;
    /**
     * Maps each row's y to its note, filled in onDraw. It is empty until the first draw, and keys
     * from an earlier canvas height are never removed.
     */
    private final Map<Float, VbNoteSign> noteLastPosition;

    public NoteGrid(Context context, VbNoteSign low, VbNoteSign high) {
        this.context = context;
        this.notesInRange = Stream.of(VbNoteSign.notesInRange(low, high))
                .sorted((v1, v2) -> v2.getFrequencyHz().compareTo(v1.getFrequencyHz()))
                .toList();

        this.dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(R.color.colorNoteText));
        dotPaint.setStrokeWidth(1);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.vocal_range_canvas_note_text);
        dotPaint.setTextSize(textSize);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        this.noteLastPosition = new HashMap<>();
    }

    public List<VbNoteSign> notesInRange() {
        return notesInRange;
    }

    /**
     * Example: height 1000, dip2px2 margin 20 and 48 notes give (1000 - 40) / 48 = 20 px. The last
     * row sits at margin + 47 × 20, leaving one spacing plus the margin at the bottom. With zero
     * notes the float division gives infinity.
     */
    private float getBetweenByY(int height, Integer allCount) {
        return (height - DensityUtil.dip2px2(context, MARGIN_DP) * 2F) / allCount;
    }

    public float getBetweenPx(Canvas canvas) {
        return getBetweenByY(canvas.getHeight(), notesInRange.size());
    }

    @Override
    public void onDraw(Canvas canvas) {
        Integer xCount = getXCount(canvas);
        for (VbNoteSign note : notesInRange) {
            float yOfNote = yOfNote(canvas, note);
            noteLastPosition.put(yOfNote, note);
            // The inclusive bound draws xCount + 1 columns, numbered 0 to xCount.
            for (int j = 0; j <= xCount; j++) {
                canvas.drawCircle(xOfDotByNumber(canvas, j), yOfNote, 2, dotPaint);
            }
        }
    }

    @NonNull
    public Integer getXCount(Canvas canvas) {
        // The width of "###" is the space reserved on the left for note labels.
        float maxNoteTextWidth = dotPaint.measureText("###");
        float betweenByY = getBetweenByY(canvas.getHeight(), notesInRange.size());
        // Example: width 1200, "###" width 60, margin 20 and spacing 20 give (1200 - 60 - 40) / 20
        // = 55, minus 1, so 54. The last column then sits at 54 × 20 + 40 + 60 = 1180.
        return (int) ((canvas.getWidth() - maxNoteTextWidth - DensityUtil.dip2px2(context, MARGIN_DP) * 2F) / betweenByY) - 1;
    }

    @Override
    public Integer priority() {
        return 1;
    }

    /**
     * A note not in the range has index -1, which places it at margin minus one spacing, above the
     * top row.
     */
    public float yOfNote(Canvas canvas, VbNoteSign note) {
        int i = notesInRange.indexOf(note);
        return i * getBetweenByY(canvas.getHeight(), notesInRange.size()) + DensityUtil.dip2px2(context, MARGIN_DP);
    }

    /**
     * Column 0 starts right of two margins and the label strip. Negative numbers, as
     * NoteVerticalLine uses them, fall inside that strip.
     */
    public float xOfDotByNumber(Canvas canvas, long number) {
        float maxNoteTextWidth = dotPaint.measureText("###");
        return number * getBetweenByY(canvas.getHeight(), notesInRange.size()) + DensityUtil.dip2px2(context, MARGIN_DP) * 2F + maxNoteTextWidth;
    }

    /**
     * Before any draw the map is empty, closest returns y itself, and the lookup yields null.
     */
    public VbNoteSign getClosestNote(float y) {
        Float closest = closest(y, noteLastPosition.keySet());
        return closest == null ? null : noteLastPosition.get(closest);
    }

    /**
     * Linear scan for the smallest absolute difference. On ties the first key in HashMap iteration
     * order wins, and an empty set returns the query value.
     */
    public Float closest(Float of, Set<Float> in) {
        float min = Integer.MAX_VALUE;
        float closest = of;

        for (float v : in) {
            final float diff = Math.abs(v - of);

            if (diff < min) {
                min = diff;
                closest = v;
            }
        }

        return closest;
    }
}

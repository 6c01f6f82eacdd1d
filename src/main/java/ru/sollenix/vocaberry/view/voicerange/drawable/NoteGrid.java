/*
 * Provides the background dot grid and the coordinate system that the other voice-range layers
 * draw on. It holds the notes between low and high sorted from highest to lowest frequency, so
 * index 0 is the top row. Row spacing is (height minus two margins) divided by the note count, and
 * columns use the same spacing, starting to the right of a label area as wide as "###". The grid
 * is rendered once into a bitmap sized to the first canvas drawn. That render also fills a
 * y-to-note map, so getClosestNote returns null until the first onDraw has run.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.utils.BitmapUtil;
import ru.sollenix.vocaberry.view.DensityUtil;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class NoteGrid extends VbDrawable {

    /**
     * Margin on each edge in dp, converted to pixels with DensityUtil at each use.
     */
    private static final Integer MARGIN_DP = 10;

    private final List<NoteSign> notesInRange;
    private final Context context;
    private final Paint dotPaint;
    /**
     * Filled only while the cached bitmap is built; keys are row y positions for that canvas's
     * height.
     */
    private final Map<Float, NoteSign> noteLastPosition;

    /**
     * Never reset, so both the bitmap and noteLastPosition keep the size of the first canvas
     * drawn.
     */
    private Bitmap cacheImage;


    public NoteGrid(Context context, NoteSign low, NoteSign high) {
        this.context = context;
        // Sorted by descending frequency, so the highest note gets index 0 and therefore the
        // smallest y.
        this.notesInRange = Stream.ofNullable(NoteSign.notesInRange(low, high)).sorted((o1, o2) -> o2.getFrequencyHz().compareTo(o1.getFrequencyHz())).toList();

        this.dotPaint = new Paint();
        this.dotPaint.setColor(context.getResources().getColor(R.color.colorNoteText));
        this.dotPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.vocal_range_canvas_note_text));
        this.dotPaint.setAntiAlias(true);
        this.dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        this.noteLastPosition = new HashMap<>();
    }

    public List<NoteSign> notesInRange() {
        return notesInRange;
    }

    /**
     * Example: height 1000 px and a 20 px margin with 24 notes give (1000 - 40) / 24 = 40 px per
     * row.
     */
    private float getBetweenByY(int height, Integer notesCount) {
        return (height - DensityUtil.dip2px2(context, MARGIN_DP) * 2f) / (float) notesCount;
    }

    public float getBetweenPx(Canvas canvas) {
        return getBetweenByY(canvas.getHeight(), notesInRange.size());
    }

    @Override
    public Integer priority() {
        return 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cacheImage == null) {
            cacheImage = createStaticBitmap(canvas.getWidth(), canvas.getHeight());
        }
        canvas.drawBitmap(cacheImage, 0, 0, null);
    }

    private Bitmap createStaticBitmap(int w, int h) {
        Bitmap bitmap = BitmapUtil.createBitmap(w, h);
        Canvas canvas = new Canvas(bitmap);

        Integer xCount = getXCount(canvas);
        for (NoteSign note : notesInRange) {
            float y = yOfNote(canvas, note);
            noteLastPosition.put(y, note);
            // The bound is inclusive, so each row gets xCount + 1 dots, in columns 0 to xCount.
            for (int i=0; i<=xCount; i++) {
                canvas.drawCircle(xOfDotByNumber(canvas, i), y, DensityUtil.dip2px2(context, 1), dotPaint);
            }
        }
        return bitmap;
    }

    public Integer getXCount(Canvas canvas) {
        float textW = dotPaint.measureText("###");
        float betweenByY = getBetweenByY(canvas.getHeight(), notesInRange.size());
        // Example: width 1800, label width 60, margins 40 and spacing 40 give (1800 - 60 - 40) /
        // 40 = 42.5, which truncates to 42, minus 1 = 41.
        return (int) ((canvas.getWidth() - textW - DensityUtil.dip2px2(context, MARGIN_DP) * 2f) / betweenByY) - 1;
    }

    public float yOfNote(Canvas canvas, NoteSign note) {
        // A note outside the range gives indexOf -1, which puts its y one row above the top
        // margin.
        return notesInRange.indexOf(note) * getBetweenByY(canvas.getHeight(), notesInRange.size()) + DensityUtil.dip2px2(context, MARGIN_DP);
    }

    public float xOfDotByNumber(Canvas canvas, long number) {
        float textW = dotPaint.measureText("###");
        // Negative numbers are allowed; NoteVerticalLine uses -1 and -2 to draw left of column 0.
        return number * getBetweenByY(canvas.getHeight(), notesInRange.size()) + DensityUtil.dip2px2(context, MARGIN_DP)*2f + textW;
    }

    public NoteSign getClosestNote(float yNote) {
        Float closestY = closest(yNote, noteLastPosition.keySet());
        if (closestY == null) {return null;}
        else {return noteLastPosition.get(closestY);}
    }

    /**
     * Returns of itself when the set is empty; on equal distances, the first value met in the
     * set's iteration order is kept.
     */
    public Float closest(Float of, Set<Float> in)
    {
        float min = Integer.MAX_VALUE;
        Float closest = of;

        for (Float v : in)
        {
            final float diff = Math.abs(v - of);

            if (diff < min)
            {
                min = diff;
                closest = v;
            }
        }

        return closest;
    }
}

/*
 * Creates, once per Context, the four paints both range markers share: a 4-pixel stroke for the
 * line and circle rim, a fill for the centre dot, a fill in the tent colour for the band and
 * circle, and a text paint for note names. Both markers hold the same instance, so changing one
 * paint changes how both are drawn.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Paint;

import ru.sollenix.vocaberry.R;

public class VoiceRangeHandlersPaints {

    private final Paint linePaint;
    private final Paint dotPaint;
    private final Paint tentPaint;
    private final Paint paintNoteText;

    public VoiceRangeHandlersPaints(Context context) {
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.colorCurrentTick));
        linePaint.setStrokeWidth(4);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(R.color.colorCurrentTick));
        dotPaint.setStrokeWidth(1);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        tentPaint = new Paint();
        tentPaint.setColor(context.getResources().getColor(R.color.colorTentTransparent));
        tentPaint.setStrokeWidth(1);
        tentPaint.setAntiAlias(true);
        tentPaint.setStyle(Paint.Style.FILL);

        // getDimensionPixelSize turns the dimension into whole pixels, which setTextSize then
        // uses.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.vocal_range_canvas_note_text);
        paintNoteText = new Paint();
        paintNoteText.setColor(context.getResources().getColor(R.color.colorCurrentTick));
        paintNoteText.setStrokeWidth(1);
        paintNoteText.setTextSize(textSize);
        paintNoteText.setAntiAlias(true);
        paintNoteText.setStyle(Paint.Style.FILL);
    }

    public Paint linePaint() {
        return this.linePaint;
    }

    public Paint dotPaint() {
        return this.dotPaint;
    }

    public Paint tentPaint() {
        return this.tentPaint;
    }

    public Paint notePaint() {
        return this.paintNoteText;
    }
}

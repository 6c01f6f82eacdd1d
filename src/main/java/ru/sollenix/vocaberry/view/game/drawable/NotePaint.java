/*
 * Maps a note's name to a fill paint in that note's colour. The constructor reads twelve colours
 * from resources and builds one anti-aliased fill paint for each, all with the same text size
 * taken from a dimension resource. paintByNote then returns the matching prebuilt paint, so
 * repeated lookups on one instance give back the same Paint objects, and a new instance builds all
 * twelve again.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;

public class NotePaint {

    /**
     * One paint for each name that paintByNote accepts, all created in the constructor.
     */
    private final Paint colorNoteC, colorNoteCSharp, colorNoteD, colorNoteDSharp,
            colorNoteE, colorNoteF, colorNoteFSharp, colorNoteG,
            colorNoteGSharp, colorNoteA, colorNoteASharp, colorNoteH;

    public NotePaint(Context context) {
        colorNoteC = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteC));
        colorNoteCSharp = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteCSharp));
        colorNoteD = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteD));
        colorNoteDSharp = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteDSharp));
        colorNoteE = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteE));
        colorNoteF = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteF));
        colorNoteFSharp = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteFSharp));
        colorNoteG = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteG));
        colorNoteGSharp = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteGSharp));
        colorNoteA = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteA));
        colorNoteASharp = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteASharp));
        colorNoteH = createPaintWithColor(context, ContextCompat.getColor(context,
                R.color.colorNoteH));
    }

    private Paint createPaintWithColor(Context context, int color) {
        // getDimension returns pixels as a float, which the cast truncates, e.g. 14.7 becomes 14;
        // the resource is read again for each of the twelve paints.
        int textSize = (int) context.getResources().getDimension(R.dimen.vocal_range_canvas_note_text);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        return paint;
    }

    public Paint paintByNote(NoteSign sign) {
        // Names are matched exactly and case-sensitively. Any other name throws
        // IllegalArgumentException carrying the note's full name, and a null name throws
        // NullPointerException from the string switch.
        switch (sign.getNoteName()) {
            case "C":
                return colorNoteC;
            case "C#":
                return colorNoteCSharp;
            case "D":
                return colorNoteD;
            case "D#":
                return colorNoteDSharp;
            case "E":
                return colorNoteE;
            case "F":
                return colorNoteF;
            case "F#":
                return colorNoteFSharp;
            case "G":
                return colorNoteG;
            case "G#":
                return colorNoteGSharp;
            case "A":
                return colorNoteA;
            case "A#":
                return colorNoteASharp;
            case "H":
                return colorNoteH;
            default:
                throw new IllegalArgumentException("sign is not valid: " + sign.fullName());
        }
    }

}

/*
 * Gives each octave from 1 to 7 its own fill Paint, one colour resource per octave. Paints are
 * built on first request and cached by colour resource id, so later calls return the same Paint
 * object. Any other octave throws IllegalArgumentException.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.graphics.Paint;

import java.util.HashMap;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;

public class NotePaintsForLine {

    private final Context context;
    private final HashMap<Integer, Paint> paintCache;

    public NotePaintsForLine(Context context) {
        this.context = context;
        paintCache = new HashMap<>();
    }

    /**
     * Only the octave decides the paint, so every note in octave 4 shares the colorNoteC paint.
     */
    public Paint paintOfNote(NoteSign note) {
        Paint paint;
        switch (note.getOctave()) {
            case 1:
                paint = getOctavePaint(R.color.colorNoteA);
                break;
            case 2:
                paint = getOctavePaint(R.color.colorNoteASharp);
                break;
            case 3:
                paint = getOctavePaint(R.color.colorNoteH);
                break;
            case 4:
                paint = getOctavePaint(R.color.colorNoteC);
                break;
            case 5:
                paint = getOctavePaint(R.color.colorNoteCSharp);
                break;
            case 6:
                paint = getOctavePaint(R.color.colorNoteDSharp);
                break;
            case 7:
                paint = getOctavePaint(R.color.colorNoteE);
                break;
            default:
                throw new IllegalArgumentException("note is not acceptable yet");
        }
        return paint;
    }

    private Paint getOctavePaint(int colorRes) {
        // The lookup is by colour resource id, so two octaves mapped to the same colour would also
        // share one Paint.
        if (paintCache.containsKey(colorRes)) {
            return paintCache.get(colorRes);
        }
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(colorRes));
        paint.setStrokeWidth(1);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.vocal_range_canvas_note_text));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paintCache.put(colorRes, paint);
        return paintCache.get(colorRes);
    }
}

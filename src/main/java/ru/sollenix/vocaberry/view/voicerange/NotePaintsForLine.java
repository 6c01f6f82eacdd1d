/*
 * Gives each octave from 2 to 6 its own colored Paint for note labels and markers, building each
 * Paint on first use and caching it by color resource id. Any other octave throws
 * IllegalArgumentException. Text size comes from the same dimension resource NoteGrid uses for its
 * dot paint.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Paint;

import java.util.HashMap;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;

/**
 * Colors for note octaves
 */
public class NotePaintsForLine {

    private final Context context;
    /**
     * Paints keyed by color resource id, so each color is built once and then reused.
     */
    private final HashMap<Integer, Paint> paintCache;

    public NotePaintsForLine(Context context) {
        this.context = context;
        this.paintCache = new HashMap<>();
    }

    public Paint paintOfNote(VbNoteSign note) {
        switch (note.getOctave()) {
            case 2:
                return getOctavePaint(R.color.colorNoteASharp);
            case 3:
                return getOctavePaint(R.color.colorNoteH);
            case 4:
                return getOctavePaint(R.color.colorNoteC);
            case 5:
                return getOctavePaint(R.color.colorNoteCSharp);
            case 6:
                return getOctavePaint(R.color.colorNoteDSharp);
            default:
                throw new IllegalArgumentException("note is not acceptable yet");
        }
    }

    /**
     * Builds and caches the Paint on the first request for a color; later requests return the same
     * object.
     */
    private Paint getOctavePaint(int colorNoteText) {
        if (!paintCache.containsKey(colorNoteText)) {
            Paint paintNoteText = new Paint();
            paintNoteText.setColor(context.getResources().getColor(colorNoteText));
            paintNoteText.setStrokeWidth(1);
            int textSize = context.getResources().getDimensionPixelSize(R.dimen.vocal_range_canvas_note_text);
            paintNoteText.setTextSize(textSize);
            paintNoteText.setAntiAlias(true);
            paintNoteText.setStyle(Paint.Style.FILL);
            paintCache.put(colorNoteText, paintNoteText);
        }
        return paintCache.get(colorNoteText);
    }

}

/*
 * Maps each of the six HumanVoiceRange values to a colour resource and returns a fill Paint for
 * it. Paints are built on first use and cached by resource id, with the same paint setup as
 * NotePaintsForLine.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.graphics.Paint;

import java.util.HashMap;

import ru.sollenix.vocaberry.domain.userdata.HumanVoiceRange;
import ru.sollenix.vocaberry.sharedlibrary.R;

class RangePaints {

    private final Context context;
    private final HashMap<Integer, Paint> paintCache;

    public RangePaints(Context context) {
        this.context = context;
        paintCache = new HashMap<>();
    }

    /**
     * This overload is private; callers go through the HumanVoiceRange overload, so only the six
     * listed colours are ever cached.
     */
    private Paint paint(int colorRes) {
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

    public Paint paint(HumanVoiceRange humanVoiceRange) {
        Paint paint;
        // TENOR uses colorNoteC, the colour NotePaintsForLine gives octave 4, but each class has
        // its own cache, so the two Paint objects are separate.
        switch (humanVoiceRange) {
            case SOPRANO:
                paint = paint(R.color.colorNoteF);
                break;
            case MEZZO_SOPRANO:
                paint = paint(R.color.colorNoteDSharp);
                break;
            case CONTRALTO:
                paint = paint(R.color.colorNoteCSharp);
                break;
            case TENOR:
                paint = paint(R.color.colorNoteC);
                break;
            case BARITONE:
                paint = paint(R.color.colorNoteH);
                break;
            case BASS:
                paint = paint(R.color.colorNoteASharp);
                break;
            default:
                // Reached only for enum values other than the six listed.
                throw new IllegalArgumentException("voiceRange is not acceptable yet");
        }
        return paint;
    }
}

/*
 * Package-private mapping from each HumanVoiceRange to a colored Paint, cached by color resource
 * id. COUNTERTENOR and BASS share colorNoteASharp and so get the same Paint object. Text size is a
 * fixed 21 px rather than a dimension resource.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Paint;

import java.util.HashMap;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.userdata.HumanVoiceRange;

class RangePaints {
    private final Context context;
    private final HashMap<Integer, Paint> paintCache;

    public RangePaints(Context context) {
        this.context = context;
        this.paintCache = new HashMap<>();
    }

    /**
     * Creates a Paint on the first request for a color id and returns the cached one afterwards.
     */
    private Paint paint(int colorNoteText) {
        if (!paintCache.containsKey(colorNoteText)) {
            Paint paintNoteText = new Paint();
            paintNoteText.setColor(context.getResources().getColor(colorNoteText));
            paintNoteText.setStrokeWidth(1);
            paintNoteText.setTextSize(21);
            paintNoteText.setAntiAlias(true);
            paintNoteText.setStyle(Paint.Style.FILL);
            paintCache.put(colorNoteText, paintNoteText);
        }
        return paintCache.get(colorNoteText);
    }
    /**
     * A constant not listed falls out of the switch and throws; a null argument fails in the enum
     * switch with NullPointerException.
     */
    public Paint paint(HumanVoiceRange voiceRange) {
        switch (voiceRange) {
            case SOPRANO:
                return paint(R.color.colorNoteF);
            case MEZZO_SOPRANO:
                return paint(R.color.colorNoteDSharp);
            case CONTRALTO:
                return paint(R.color.colorNoteCSharp);
            case COUNTERTENOR:
                return paint(R.color.colorNoteASharp);
            case TENOR:
                return paint(R.color.colorNoteC);
            case BARITONE:
                return paint(R.color.colorNoteH);
            case BASS:
                return paint(R.color.colorNoteASharp);
        }
        throw new IllegalArgumentException("voiceRange is not acceptable yet");
    }
}

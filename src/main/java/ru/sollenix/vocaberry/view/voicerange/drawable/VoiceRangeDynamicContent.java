/*
 * Groups the drawables that change at runtime: the draggable range markers and the voice dot
 * indicator. Both are built over the same NoteGrid and the same VbVocalRange, so a drag that edits
 * the range is seen by both.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class VoiceRangeDynamicContent {
    private final VoiceRangeHandlers voiceRangeHandlers;
    private final VoiceIndicator voiceIndicator;

    public VoiceRangeDynamicContent(Context context, NoteGrid noteGrid, VbVocalRange voiceRange) {
        voiceRangeHandlers = new VoiceRangeHandlers(context, noteGrid, voiceRange);
        voiceIndicator = new VoiceIndicator(context, noteGrid, voiceRange);
    }

    /**
     * Builds a new fixed-size list on each call, and the view copies it into its draw queue every
     * frame.
     */
    public List<VbDrawable> drawables() {
        return Arrays.asList(voiceRangeHandlers, voiceIndicator);
    }

    public VoiceRangeHandlers handlers() {
        return voiceRangeHandlers;
    }

    public VoiceIndicator getVoiceIndicator() {
        return voiceIndicator;
    }
}

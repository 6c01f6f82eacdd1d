/*
 * Bundles the range markers and the voice indicator, both built on the same grid and the same
 * VbVocalRange, so a change made through one shows in the other. drawables() hands both to the
 * view for painting, while handlers() and getVoiceIndicator() route touches and voice samples to
 * them.
 */
package ru.sollenix.vocaberry.view.voicerange;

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

    public List<VbDrawable> drawables() {
        return Arrays.asList(
                voiceRangeHandlers,
                voiceIndicator
        );
    }

    public VoiceRangeHandlers handlers() {
        return voiceRangeHandlers;
    }

    public VoiceIndicator getVoiceIndicator() {
        return voiceIndicator;
    }
}

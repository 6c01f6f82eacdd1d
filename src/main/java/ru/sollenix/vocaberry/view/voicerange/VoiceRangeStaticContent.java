/*
 * Builds the parts of the display that never change: a NoteGrid spanning C_2 to C_6 and two
 * drawables laid out on it. noteGrid() exposes that grid so the dynamic content places dots and
 * markers on the same coordinates.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class VoiceRangeStaticContent {

    private final NoteGrid noteGrid;
    private final NoteVerticalLine noteLine;
    private final HumanableVoiceRangeIndicators humanableVoiceRangeIndicators;

    public VoiceRangeStaticContent(Context context) {
        // Created first because the other two drawables are built on it.
        noteGrid = new NoteGrid(context, VbNoteSign.C_2, VbNoteSign.C_6);
        noteLine = new NoteVerticalLine(context, noteGrid);
        humanableVoiceRangeIndicators = new HumanableVoiceRangeIndicators(context, noteGrid);
    }

    public List<VbDrawable> drawables() {
        return Arrays.asList(
                noteGrid,
                noteLine,
                humanableVoiceRangeIndicators
        );
    }

    public NoteGrid noteGrid() {
        return noteGrid;
    }

}

/*
 * Builds a note grid from C_1 to C_7 and two drawables laid out against it, then returns all three
 * as one list for drawing.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

/**
 * Drawables fixed after creation. The grid spans C_1 to C_7, the notes NoteVerticalLine labels
 * and the handles are clamped to.
 */
public class VoiceRangeStaticContent {

    private final NoteGrid noteGrid;
    private final NoteVerticalLine noteLine;
    private final HumanableVoiceRangeIndicators humanableVoiceRangeIndicators;

    public VoiceRangeStaticContent(Context context) {
        // The grid is created first because the line and the indicators take it in their
        // constructors.
        noteGrid = new NoteGrid(context, NoteSign.C_1, NoteSign.C_7);
        noteLine = new NoteVerticalLine(context, noteGrid);
        humanableVoiceRangeIndicators = new HumanableVoiceRangeIndicators(context, noteGrid);
    }

    public List<VbDrawable> drawables() {
        // Arrays.asList gives a fixed-size list, so adding or removing elements throws.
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

/*
 * Builds and draws the hyphen connectors for a whole note sequence. The constructor pairs each
 * note with the next one, together with the lyric words at the same positions, and makes one
 * LineForBoundNotes per pair. onDraw then draws, at the current time, only the connectors that
 * VisibleScreen reports as visible. Without lyric text no connectors exist and nothing is drawn.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.sollenix.vocaberry.sound.VisibleScreen;

public class LinesForBoundNotes extends VbDynamicDrawable {

    /**
     * Null when no lyric text was given; onDraw treats that as an empty list.
     */
    private List<LineForBoundNotes> linesForBoundNotes;

    private VisibleScreen visibleScreen;

    LinesForBoundNotes(Context context, GameNoteLines gameNoteLines,
                       List<GameNote> gameNotes, VisibleScreen visibleScreen, String[] midiText) {
        List<String> words = parseMidiTextToWords(midiText);
        linesForBoundNotes = createLines(context, gameNoteLines, gameNotes, words);
        currentMs = 0L;
        this.visibleScreen = visibleScreen;
    }

    @Nullable
    private List<String> parseMidiTextToWords(String[] midiText) {
        return (midiText != null && midiText.length > 0) ? Arrays.asList(midiText) : null;
    }

    @Nullable
    private List<LineForBoundNotes> createLines(Context context, GameNoteLines gameNoteLines,
                                               List<GameNote> gameNotes, List<String> words) {
        if (words == null) return null;
        List<LineForBoundNotes> lines = new ArrayList<>();
        // Pairs are (i, i+1) and need a word at both indices, so there are min(notes - 1, words -
        // 1) lines; e.g. 5 notes and 3 words give 2. Pairs whose words lack hyphens still get an
        // object, which then draws nothing.
        for (int i = 0; i < gameNotes.size() - 1; i++) {
            if (i < (words.size() - 1))
                lines.add(
                        new LineForBoundNotes(context,
                                gameNotes.get(i).vbNote(), gameNoteLines.find(gameNotes.get(i).vbNote().sign()),
                                gameNotes.get(i + 1).vbNote(), gameNoteLines.find(gameNotes.get(i + 1).vbNote().sign()),
                                words.get(i), words.get(i + 1)));
        }
        return lines;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Optional replaces a null list with an empty one before streaming, so onDraw works before
        // or without any connectors.
        Stream.ofNullable(Optional.ofNullable(linesForBoundNotes).orElse(Collections.emptyList()))
                .filter(line -> visibleScreen.isVisible(currentMs, line))
                .forEach(line -> line.draw(canvas, currentMs, visibleScreen));
    }

    @Override
    public void onStaticDraw(Canvas canvas) {

    }

    @Override
    public Integer priority() {
        return 1;
    }

}

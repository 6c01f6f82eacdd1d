/*
 * Holds a fixed set of note lines, one for each note sign in the list given to the constructor, in
 * that order. The first line is taken as the highest note and the last as the lowest, so the list
 * is expected to run from top to bottom. A frequency maps to a line through NoteSign.fromFrequency
 * and an exact sign match, and the drawables are copies of this list.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.NoteRange;

public class StaticGameNoteLines implements GameNoteLines {

    private final List<GameNoteLine> gameNoteLines;
    private final NoteSign lowestNote;
    private final NoteSign highestNote;
    private final NoteSign middleNote;

    public StaticGameNoteLines(Context context, List<NoteSign> validValues) {
        LineDrawResources lineDrawResources = new LineDrawResources(context);
        // Each line gets its 1-based position together with the total count of signs, plus the
        // shared draw resources and the needToDrawLeftNotes flag.
        gameNoteLines = Stream.ofNullable(validValues).mapIndexed((i, e) ->
                new GameNoteLine(context, e, i + 1, validValues.size(), lineDrawResources,
                        context.getResources().getBoolean(R.bool.needToDrawLeftNotes), null)).toList();

        // Both lookups call get() on the first or last line, so an empty or null list makes the
        // constructor throw.
        lowestNote = bottomLine().noteSign();
        highestNote = topLine().noteSign();
        // The middle is at index size/2: the third of five signs, or the third of four.
        middleNote = validValues.get(validValues.size() / 2);
    }

    @Override
    public GameNoteLine find(NoteSign noteSign) {
        return Stream.ofNullable(gameNoteLines).filter(value -> value.noteSign().equals(noteSign)).findFirst().orElse(null);
    }

    @Override
    public Float getYByFrequency(float frequency, int layoutHeight) {
        GameNoteLine gameNoteLine = find(NoteSign.fromFrequency(frequency));
        if (gameNoteLine == null) {
            // Null when the frequency's sign has no line in this set, for example a pitch outside
            // the given signs.
            return null;
        }

        return gameNoteLine.getYByFrequency(frequency, layoutHeight);
    }

    @Override
    public String toString(Canvas canvas) {
        String str = "";
        for (GameNoteLine gameNoteLine : gameNoteLines) {
            str += "\n" + gameNoteLine.noteSign().fullName() + " top: " + gameNoteLine.top(canvas.getHeight()) + " bottom: " + gameNoteLine.bottom(canvas.getHeight());
        }

        return str;
    }

    @Override
    public boolean containFrequencyHz(float frequencyHz) {
        NoteSign sign = NoteSign.fromFrequency(frequencyHz);
        // The range bounds are the signs taken from the bottom and top lines in the constructor.
        return sign.inRange(lowestNote, highestNote);
    }

    @Override
    public NoteRange viewportFrequencyRangeHz() {
        return null;
    }

    private GameNoteLine topLine() {
        return Stream.ofNullable(gameNoteLines).findFirst().get();
    }

    private GameNoteLine bottomLine() {
        return Stream.ofNullable(gameNoteLines).findLast().get();
    }

    @Override
    public List<VbDrawable> drawables() {
        return new ArrayList<>(gameNoteLines);
    }

    @Override
    public NoteSign getMiddleNote() {
        return middleNote;
    }

    @Override
    public void changeViewPort(NoteSign sign) {

    }
}

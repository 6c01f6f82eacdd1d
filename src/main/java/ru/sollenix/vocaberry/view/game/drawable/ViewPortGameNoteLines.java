/*
 * Keeps a note line for every valid note sign, plus a movable window, viewportNoteRange, that
 * decides which lines are shown and which frequencies are reported. drawables() returns only the
 * lines inside the window and renumbers them from 1, and changeViewPort slides the window when a
 * note falls outside it. The window is the only state that changes after construction, so after a
 * shift the lines must be fetched again through drawables() for their indices to match the new
 * window.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.NoteRange;

public class ViewPortGameNoteLines implements GameNoteLines {

    private List<GameNoteLine> allGameNoteLines;
    private NoteRange viewportNoteRange;


    public ViewPortGameNoteLines(Context context, NoteRange viewportNoteRange, Tonality melodyTonality) {
        LineDrawResources lineDrawResources = new LineDrawResources(context);

        this.viewportNoteRange = viewportNoteRange;

        // Lines start without an index because drawables() assigns it. The count passed is the
        // window's size at construction, not the number of all signs, and the tonality flag stays
        // null when no tonality is given.
        allGameNoteLines = Stream.ofNullable(NoteSign.validValues()).mapIndexed((i, noteSign) -> {
                    return new GameNoteLine(context, noteSign, null, this.viewportNoteRange.size(),
                            lineDrawResources, context.getResources().getBoolean(R.bool.needToDrawLeftNotes),
                            melodyTonality == null ? null : melodyTonality.hasNote(noteSign));
                }
        ).toList();
    }

    @Override
    public GameNoteLine find(NoteSign noteSign) {
        return Stream.ofNullable(allGameNoteLines).filter(value -> value.noteSign().equals(noteSign)).findFirst().orElse(null);
    }

    @Override
    public Float getYByFrequency(float frequency, int layoutHeight) {
        GameNoteLine gameNoteLine = find(NoteSign.fromFrequency(frequency));
        if (gameNoteLine == null) {
            return null;
        }

        // A line exists for every sign, so this window check is what hides pitches outside the
        // visible range.
        if (!viewportNoteRange.contains(gameNoteLine.noteSign()))
            return null;

        return gameNoteLine.getYByFrequency(frequency, layoutHeight);
    }

    @Override
    public String toString(Canvas canvas) {
        String str = "";
        for (GameNoteLine gameNoteLine : allGameNoteLines) {
            str += "\n" + gameNoteLine.noteSign().fullName() + " top: " + gameNoteLine.top(canvas.getHeight()) + " bottom: " + gameNoteLine.bottom(canvas.getHeight());
        }

        return str;
    }

    @Override
    public boolean containFrequencyHz(float frequencyHz) {
        NoteSign sign = NoteSign.fromFrequency(frequencyHz);
        return sign.inRange(viewportNoteRange.low(), viewportNoteRange.high());
    }

    @Override
    public NoteRange viewportFrequencyRangeHz() {
        return new NoteRange(viewportNoteRange.low(), viewportNoteRange.high());
    }

    @Override
    public List<VbDrawable> drawables() {
        List<GameNoteLine> gameNoteLines = Stream.ofNullable(allGameNoteLines).filter(gameNoteLine -> viewportNoteRange.contains(gameNoteLine.noteSign())).toList();
        // Sets indices on the shared line objects, so every holder of these lines sees the
        // numbering from the latest call.
        Stream.ofNullable(gameNoteLines).forEachIndexed((i, e) -> e.setIndex(i + 1));
        return new ArrayList<>(gameNoteLines);
    }

    @Override
    public NoteSign getMiddleNote() {
        return viewportNoteRange.middleNote();
    }

    @Override
    public void changeViewPort(NoteSign newNote) {
        // A note already inside the window leaves it unchanged.
        if (viewportNoteRange.contains(newNote)) {
            return;
        }

        // Both ends move by the same distanceFrom amount, so the window slides rather than grows.
        int distance = viewportNoteRange.distanceFrom(newNote);
        viewportNoteRange = new NoteRange(viewportNoteRange.low().plus(distance), viewportNoteRange.high().plus(distance));

    }
}

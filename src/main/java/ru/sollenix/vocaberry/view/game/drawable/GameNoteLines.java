/*
 * Contract for the set of note rows on screen: finding a row by note, mapping a frequency to y,
 * reporting and shifting the visible note range, and listing the rows to draw.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.graphics.Canvas;

import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sound.NoteRange;

interface GameNoteLines {

    Float getYByFrequency(float frequencyHz, int height);

    GameNoteLine find(NoteSign noteSign);

    NoteRange viewportFrequencyRangeHz();

    NoteSign getMiddleNote();

    boolean containFrequencyHz(float frequencyHz);

    void changeViewPort(NoteSign noteSign);

    String toString(Canvas canvas);

    List<VbDrawable> drawables();
}

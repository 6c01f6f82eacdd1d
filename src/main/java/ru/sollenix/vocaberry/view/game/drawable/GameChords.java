/*
 * Draws the chords that fall in the current screen window. On each frame, onDraw keeps only the
 * chords that VisibleScreen reports as visible at currentMs and marks as played each one whose
 * VbChord contains currentMs. Each GameChord then draws itself with paints picked by its sign.
 * currentMs is inherited from VbDynamicDrawable and is set to 0 here, and the static pass draws
 * nothing.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class GameChords extends VbDynamicDrawable {

    /**
     * Not final and may be null; Stream.ofNullable then yields no chords, so onDraw draws nothing.
     */
    private List<GameChord> gameChords;
    private final VisibleScreen visibleScreen;
    private final Paint playedChordPaint;
    private final Paint wordPaint;
    private final Paint playedWordPaint;
    private final ChordPaint chordPaint;

    public GameChords(Context context, VisibleScreen visibleScreen, List<GameChord> gameChords) {
        this.gameChords = gameChords;
        this.visibleScreen = visibleScreen;
        this.playedChordPaint = new Paint();
        this.playedChordPaint.setColor(ContextCompat.getColor(context, R.color.playedChordBg));
        this.playedChordPaint.setStyle(Paint.Style.FILL);
        this.playedChordPaint.setAntiAlias(true);
        // playedChordPaint and playedWordPaint share the playedChordBg colour, while wordPaint
        // gets no colour here and keeps Paint's default.
        this.wordPaint = new Paint();
        this.wordPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        this.wordPaint.setTextAlign(Paint.Align.CENTER);
        this.wordPaint.setAntiAlias(true);
        this.wordPaint.setTextSize(context.getResources().getDimension(R.dimen.chord_text_size));
        this.playedWordPaint = new Paint();
        this.playedWordPaint.setColor(ContextCompat.getColor(context, R.color.playedChordBg));
        this.playedWordPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        this.playedWordPaint.setTextAlign(Paint.Align.CENTER);
        this.playedWordPaint.setAntiAlias(true);
        this.playedWordPaint.setTextSize(context.getResources().getDimension(R.dimen.chord_text_size));
        this.chordPaint = new ChordPaint(context);
        this.currentMs = 0L;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The visible list is rebuilt on every frame, and the Optional fallback turns a null
        // result into an empty list so forEach never sees null; the normal and played chord paints
        // are looked up per chord by its sign.
        Stream.ofNullable(Optional.ofNullable(played(notesInIntervalInclusive(currentMs), currentMs))
                .orElse(Collections.emptyList()))
                .forEach(gc -> gc.draw(canvas,
                        currentMs,
                        visibleScreen,
                        chordPaint.paintByChord(gc.sign()),
                        playedChordPaint,
                        chordPaint.paintByPlayedChord(gc.sign()),
                        wordPaint,
                        playedWordPaint)
                );
    }

    /**
     * Chords add nothing to the static bitmap built by GameDynamicContent, so they appear only in
     * live frames.
     */
    @Override
    public void onStaticDraw(Canvas canvas) {
    }

    @Override
    public Integer priority() {
        return 1;
    }

    private List<GameChord> notesInIntervalInclusive(Long ms) {
        return Stream.ofNullable(gameChords)
                .filter(gameNote -> visibleScreen.isVisible(ms, gameNote.vbChord()))
                .toList();
    }

    /**
     * Marking is a side effect done before returning; the same list comes back unfiltered, so
     * chords that do not contain ms are still drawn, just not marked.
     */
    private List<GameChord> played(List<GameChord> gameChords, Long ms) {
        Stream.ofNullable(gameChords)
                .filter(gc -> gc.vbChord().containMs(ms))
                .forEach(gc -> gc.vbChord().setPlayed());

        return gameChords;
    }

}

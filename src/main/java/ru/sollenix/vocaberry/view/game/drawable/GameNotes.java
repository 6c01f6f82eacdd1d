/*
 * Draws the game's target notes on top of their note rows, as a drawable that uses the time held
 * in the inherited currentMs. Each pass first asks the VisibleScreen which notes are visible at
 * currentMs. It then marks as played those whose span contains currentMs. Each note is then given
 * its row from GameStaticContent, its note paint and the shared paints. onDraw takes only notes
 * visible on the left side and calls draw, while onStaticDraw takes every visible note and calls
 * staticDraw.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class GameNotes extends VbDynamicDrawable {

    private final GameStaticContent gameStaticContent;
    private final NotePaint notePaint;
    private final VisibleScreen visibleScreen;
    private List<GameNote> gameNotes;
    private final Paint playedNotePaint;
    private final Paint playedNoteBorder;
    private final Paint leftInvisibleNotePaint;
    /**
     * Boolean resource flags, read once in the constructor and passed unchanged to every
     * GameNote.draw call.
     */
    private boolean isNotPlayedNoteOutline;
    private boolean needToShowProgress;

    public GameNotes(Context context, GameStaticContent gameStaticContent, VisibleScreen visibleScreen, List<GameNote> gameNotes) {
        this.gameStaticContent = gameStaticContent;
        this.gameNotes = gameNotes;
        this.visibleScreen = visibleScreen;
        this.playedNotePaint = new Paint();
        this.playedNotePaint.setColor(ContextCompat.getColor(context, R.color.playedNoteBg));
        this.playedNotePaint.setStyle(Paint.Style.FILL);
        this.playedNotePaint.setAntiAlias(true);

        this.playedNoteBorder = new Paint();
        this.playedNoteBorder.setColor(ContextCompat.getColor(context, R.color.playedNoteBorder));
        this.playedNoteBorder.setStyle(Paint.Style.FILL);
        this.playedNoteBorder.setAntiAlias(true);

        this.leftInvisibleNotePaint = new Paint();
        this.leftInvisibleNotePaint.setColor(ContextCompat.getColor(context, R.color.colorLeftInvisibleNote));
        this.leftInvisibleNotePaint.setStyle(Paint.Style.FILL);
        this.leftInvisibleNotePaint.setAntiAlias(true);

        this.isNotPlayedNoteOutline = context.getResources().getBoolean(R.bool.notPlayedNoteIsOutlined);
        this.needToShowProgress = context.getResources().getBoolean(R.bool.needToShowNoteProgress);

        this.notePaint = new NotePaint(context);
        this.currentMs = 0L;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stream.ofNullable and Optional turn a null list into no notes, so a missing gameNotes
        // draws nothing. paintByNote is passed twice, filling two separate draw parameters with
        // the same paint.
        Stream.ofNullable(Optional
                .ofNullable(played(notesInIntervalInclusiveLeftSide(currentMs), currentMs))
                .orElse(Collections.emptyList())
        ).forEach(note -> {
            note.draw(canvas,
                    gameStaticContent.noteLine(note.sign()),
                    currentMs,
                    visibleScreen,
                    notePaint.paintByNote(note.sign()),
                    playedNotePaint,
                    leftInvisibleNotePaint,
                    notePaint.paintByNote(note.sign()),
                    isNotPlayedNoteOutline,
                    needToShowProgress);
        });
    }

    /**
     * Returns every note visible anywhere on screen at ms and feeds the static pass; the left-side
     * variant below feeds onDraw.
     */
    private List<GameNote> notesInIntervalInclusive(Long ms) {
        return Stream.ofNullable(gameNotes).filter(note -> visibleScreen.isVisible(ms, note.vbNote())).toList();
    }

    private List<GameNote> notesInIntervalInclusiveLeftSide(Long ms) {
        return Stream.ofNullable(gameNotes).filter(note -> visibleScreen.isVisibleInLeftSide(ms, note.vbNote())).toList();
    }

    /**
     * As a side effect, marks each note whose span contains currentTimeInMs and returns the same
     * list. This way a note is marked before it is drawn in the same frame.
     */
    private List<GameNote> played(List<GameNote> gameNotes, Long currentTimeInMs) {
        Stream.ofNullable(gameNotes).filter(it -> it.vbNote().containMs(currentTimeInMs)).forEach(it -> it.vbNote().setPlayed());
        return gameNotes;
    }

    @Override
    public Integer priority() {
        return 2;
    }

    @Override
    public void onStaticDraw(Canvas canvas) {
        Stream.ofNullable(Optional
                .ofNullable(played(notesInIntervalInclusive(currentMs), currentMs))
                .orElse(Collections.emptyList()))
                .forEach(it -> {
                    it.staticDraw(canvas,
                            gameStaticContent.noteLine(it.sign()),
                            currentMs,
                            visibleScreen,
                            notePaint.paintByNote(it.sign()));
                });
    }
}

/*
 * Draws the shaded band between the low and high notes with both markers on top, and turns drags
 * into edits of the shared vocal range. ACTION_DOWN grabs the marker under the finger, ACTION_MOVE
 * snaps the held marker to the grid's closest note, and ACTION_UP releases both markers. Moves
 * that would bring the edges too close are dropped, so a gap between them is kept.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class VoiceRangeHandlers extends VbDrawable {

    private final VbVocalRange voiceRange;
    private final NoteGrid noteGrid;

    // components
    private final VoiceRangeHandlersPaints voiceRangeHandlersPaints;
    private final VoiceRangeHandler highHandler;
    private final VoiceRangeHandler lowHandler;

    public VoiceRangeHandlers(Context context, NoteGrid noteGrid, VbVocalRange voiceRange) {
        // core
        this.voiceRange = voiceRange;
        this.noteGrid = noteGrid;
        // components
        this.voiceRangeHandlersPaints = new VoiceRangeHandlersPaints(context);
        this.highHandler = new VoiceRangeHandler(voiceRangeHandlersPaints, noteGrid, voiceRange, RangeHandlerType.HIGH);
        this.lowHandler = new VoiceRangeHandler(voiceRangeHandlersPaints, noteGrid, voiceRange, RangeHandlerType.LOW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The band is painted first so the markers cover its edges.
        drawTent(canvas, 9, voiceRange.getLowNote(), voiceRange.getHighNote());

        highHandler.draw(canvas);
        lowHandler.draw(canvas);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean res = false;
        // Returns true only for a hit on ACTION_DOWN or a move with a marker held; Android
        // delivers the rest of a gesture only when ACTION_DOWN returned true, which VoiceRangeView
        // passes on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VoiceRangeHandler dot = getIntersectedHandler(event.getX(), event.getY());
                if (dot != null) {
                    dot.hold();
                    res = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                VoiceRangeHandler handler = heldHandler();
                if (handler != null) {
                    VbNoteSign newNote = getClosestNote(event.getY());
                    if (handler.isLow()) {
                        // The low edge moves only if someHigher(4) of the candidate is not above
                        // the high note; otherwise the drag is ignored and the marker stays where
                        // it was.
                        if (!newNote.someHigher(4).higher(voiceRange.getHighNote())) {
                            voiceRange.setLowNote(newNote);
                        }
                    } else {
                        // Mirror rule for the high edge, checked with someLower(4) against the low
                        // note.
                        if (!newNote.someLower(4).lower(voiceRange.getLowNote())) {
                            voiceRange.setHighNote(newNote);
                        }
                    }
                    res = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                releaseHandlers();
                break;
        }
        return res;
    }

    private VbNoteSign getClosestNote(float y) {
        return noteGrid.getClosestNote(y);
    }

    private VoiceRangeHandler getIntersectedHandler(float x, float y) {
        // High is tested first, so where the two touch squares overlap the high marker wins.
        return (highHandler.intersected(x, y)) ? highHandler :
                (lowHandler.intersected(x, y)) ? lowHandler : null;
    }

    private void releaseHandlers() {
        highHandler.release();
        lowHandler.release();
    }

    private VoiceRangeHandler heldHandler() {
        return (highHandler.isHeld()) ? highHandler :
                (lowHandler.isHeld()) ? lowHandler : null;
    }

    /**
     * Top edge from the high note's y, bottom edge from the low note's, right edge at dot 9.
     */
    private void drawTent(Canvas canvas, int rightNumber, VbNoteSign LowNote, VbNoteSign HighNote) {
        canvas.drawRect(new RectF(
                        noteGrid.xOfDotByNumber(canvas, 0),
                        noteGrid.yOfNote(canvas, HighNote),
                        noteGrid.xOfDotByNumber(canvas, rightNumber),
                        noteGrid.yOfNote(canvas, LowNote)),
                voiceRangeHandlersPaints.tentPaint());
    }

    @Override
    public Integer priority() {
        return 4;
    }
}

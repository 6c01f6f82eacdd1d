/*
 * Draws the shaded band for the current range plus its two markers, and turns drags on the markers
 * into new range notes. A down touch holds whichever marker was hit, a move snaps the held marker
 * to the nearest grid note and writes it into the shared VbVocalRange, and up or cancel releases
 * both. Each accepted change is also posted as a sticky UserSetNoteEvent on the default EventBus.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.vocaberry.view.voicerange.RangeHandlerType;
import ru.sollenix.vocaberry.view.voicerange.VoiceRangeHandlersPaints;

public class VoiceRangeHandlers extends VbDrawable {
    private final VbVocalRange voiceRange;
    private final NoteGrid noteGrid;
    private final VoiceRangeHandler highHandler;
    private final VoiceRangeHandler lowHandler;
    private final VoiceRangeHandlersPaints voiceRangeHandlersPaints;

    public VoiceRangeHandlers(Context context,
                              NoteGrid noteGrid,
                              VbVocalRange voiceRange) {
        this.voiceRange = voiceRange;
        this.noteGrid = noteGrid;
        this.voiceRangeHandlersPaints = new VoiceRangeHandlersPaints(context);
        highHandler = new VoiceRangeHandler(context,
                voiceRangeHandlersPaints,
                noteGrid,
                voiceRange,
                RangeHandlerType.HIGH);
        lowHandler = new VoiceRangeHandler(context,
                voiceRangeHandlersPaints,
                noteGrid,
                voiceRange,
                RangeHandlerType.LOW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The band is drawn first so that both markers paint over it.
        drawTent(canvas, 8, voiceRange.getLowNote(), voiceRange.getHighNote());
        highHandler.draw(canvas);
        lowHandler.draw(canvas);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                VoiceRangeHandler intersectedHandler = getIntersectedHandler(event.getX(), event.getY());
                // Returning false when no marker is hit lets Android stop sending this gesture's
                // later events to the view.
                if (intersectedHandler == null) {
                    return false;
                } else {
                    intersectedHandler.hold();
                    return true;
                }
            }
            case MotionEvent.ACTION_MOVE: {
                VoiceRangeHandler heldHandler = heldHandler();
                if (heldHandler == null) {
                    return false;
                } else {
                    NoteSign closestNote = getClosestNote(event.getY());
                    if (heldHandler.isLow()) {
                        // A new low note is accepted only if, raised 4 steps by someHigher, it is
                        // still not above the high note, so the two ends keep at least that gap.
                        // Otherwise the marker stays where it was.
                        if (!closestNote.someHigher(4).higher(voiceRange.getHighNote())) {
                            voiceRange.setLowNote(closestNote);
                            Log.d("LOW_NOTE_INITIAL_STATE", "LOW: closestNote " + closestNote);
                            EventBus.getDefault().postSticky(new UserSetNoteEvent(UserSetNoteEvent.Type.LOW, closestNote));
                        }
                    } else {
                        // The same check for the high marker, measured against the low note.
                        if (!closestNote.someLower(4).lower(voiceRange.getLowNote())) {
                            voiceRange.setHighNote(closestNote);
                            Log.d("LOW_NOTE_INITIAL_STATE", "HIGH: closestNote " + closestNote);
                            EventBus.getDefault().postSticky(new UserSetNoteEvent(UserSetNoteEvent.Type.HIGH, closestNote));
                        }
                    }
                }
                // A move reports handled even when the note was rejected, so the rest of the
                // gesture keeps reaching this class.
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Releasing both markers needs no check of which one was held; the case then falls
                // through to return false.
                releaseHandlers();
            }
        }
        return false;
    }

    private NoteSign getClosestNote(float yClicked) {
        return noteGrid.getClosestNote(yClicked);
    }

    /**
     * High is tested first, so where the two hit squares overlap the high marker wins.
     */
    private VoiceRangeHandler getIntersectedHandler(float x, float y) {
        if (highHandler.intersected(x, y)) {
            return highHandler;
        } else if (lowHandler.intersected(x, y)) {
            return lowHandler;
        } else {
            return null;
        }
    }

    private void releaseHandlers() {
        highHandler.release();
        lowHandler.release();
    }

    private VoiceRangeHandler heldHandler() {
        if (highHandler.isHeld()) {
            return highHandler;
        } else if (lowHandler.isHeld()) {
            return lowHandler;
        } else {
            return null;
        }
    }

    /**
     * The band spans grid dots 0 to numberOfDots across, and from the high note down to the low
     * note, with the same C_7 and C_1 clamping the markers use.
     */
    private void drawTent(Canvas canvas, int numberOfDots, NoteSign lowBorder, NoteSign highBorder) {
        canvas.drawRect(new RectF(
                        noteGrid.xOfDotByNumber(canvas, 0),
                        noteGrid.yOfNote(canvas, highBorder.higher(NoteSign.C_7) ? NoteSign.C_7 : highBorder),
                        noteGrid.xOfDotByNumber(canvas, numberOfDots),
                        noteGrid.yOfNote(canvas, lowBorder.lower(NoteSign.C_1) ? NoteSign.C_1 : lowBorder)),
                voiceRangeHandlersPaints.tentPaint());
    }

    @Override
    public Integer priority() {
        return 4;
    }
}

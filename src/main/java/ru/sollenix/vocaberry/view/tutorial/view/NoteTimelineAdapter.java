/*
 * Turns a stream of detected notes into a hold decision and a drawable. Notes are stamped with the
 * current time into TimeLineNotes. The duration of the newest unbroken run, divided by
 * C.TUTORIAL.HOLD_NOTE_MS, gives an intensity. Passing 1.0 marks the note as held and posts a
 * sticky UserSetNoteEvent whose type follows the direction. drawables() reads the latest note and
 * intensity for the line indicator on every frame.
 */
package ru.sollenix.vocaberry.view.tutorial.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.DensityUtil;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;

public class NoteTimelineAdapter {
    private final TimeLineNotes notes = new TimeLineNotes();
    private final Direction direction;
    private final Context context;
    private final Paint linePaint;
    private final Paint dotPaint;
    /**
     * When true, drawables() shows full intensity regardless of the measured duration.
     */
    private Boolean isHold;
    private final Paint paintNoteText;

    public enum Direction {
        TO_HIGH, TO_LOW
    }


    public NoteTimelineAdapter(final Context context, final Direction direction) {
        this.direction = direction;
        this.context = context;
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.colorCurrentTick));
        linePaint.setStrokeWidth(DensityUtil.dip2px2(context, 1.2f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(R.color.colorTentTransparent));
        dotPaint.setStrokeWidth(DensityUtil.dip2px2(context, 2f));
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setAntiAlias(true);
        final int textSize = context.getResources().getDimensionPixelSize(R.dimen.note_tutorial_text);
        isHold = false;
        paintNoteText = new Paint();
        paintNoteText.setColor(context.getResources().getColor(R.color.colorCurrentTick));
        paintNoteText.setStrokeWidth(1);
        paintNoteText.setTextSize(textSize);
        paintNoteText.setAntiAlias(true);
        paintNoteText.setStyle(Paint.Style.FILL);
    }


    /**
     * Seeds the timeline with the note twice, at time 0 and at now. Their gap is far above 1000
     * ms, so the run length starts at 0, while isHold still shows the note as already set.
     */
    public void addInitialNote(NoteSign noteSign) {
        notes.clear();
        notes.add(new TimelineNote(noteSign, 0));
        notes.add(new TimelineNote(noteSign, System.currentTimeMillis()));
        isHold = true;
    }

    public void addNoteWithCurrentTime(final NoteSign noteSign) {
        isHold = false;

        // A note less than two semitones from the last one, by diffInSemitones, is recorded as a
        // repeat of the last note. This way small pitch wobble extends the run instead of breaking
        // it.
        if (notes.lastNote().getNoteSign().diffInSemitones(noteSign) < 2) {
            notes.add(new TimelineNote(notes.lastNote().getNoteSign(), System.currentTimeMillis()));
        } else {
            notes.add(new TimelineNote(noteSign, System.currentTimeMillis()));
        }
        // With a hold time of 1000 ms, a run spanning 1500 ms gives 1.5 and posts the event. Every
        // further call while the run stays above 1 posts again.
        if (intense() > 1.0F) {
            isHold = true;
            Log.i("TUTORIAL_NOTE_DURATION", "notes.lastNoteDuration(): " + notes.lastNoteDuration() + " intense: " + intense());
            final UserSetNoteEvent event = new UserSetNoteEvent(direction == Direction.TO_LOW ? UserSetNoteEvent.Type.LOW :
                    UserSetNoteEvent.Type.HIGH, notes.lastNote().getNoteSign());
            EventBus.getDefault().postSticky(event);
        }
    }

    private float intense() {
        return notes.lastNoteDuration() / (float) C.TUTORIAL.HOLD_NOTE_MS.longValue();
    }

    public List<VbDrawable> drawables() {
        // A new single-element list is built on every call, which means on every frame of the
        // view.
        final float intense = isHold ? 1.0F : intense();
        final List<VbDrawable> voiceRangeNoteLineList = Arrays.asList(
                new VoiceRangeNoteLine(
                        linePaint,
                        dotPaint,
                        paintNoteText,
                        DensityUtil.dip2px2(context, 2f),
                        direction,
                        notes.lastNote().getNoteSign(),
                        intense
                )
        );
        return voiceRangeNoteLineList;
    }

}

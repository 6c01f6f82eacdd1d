/*
 * Custom view that composes the static grid with the dynamic markers and dots around one
 * VbVocalRange instance. Each onDraw puts every drawable into a priority queue, paints them in its
 * order and schedules the next frame, so drawing never stops; touches go to the markers and voice
 * samples to the indicator.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.PriorityQueue;
import java.util.Queue;

import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class VoiceRangeView extends View {

    /**
     * Defaults to C_3 to C_4; field initializers run before the constructor body, so this object
     * exists when the dynamic content captures it.
     */
    private VbVocalRange voiceRange = new VbVocalRange(
            VbNoteSign.C_3,
            VbNoteSign.C_4
    );
    private final VoiceRangeStaticContent staticContent;
    private final VoiceRangeDynamicContent dynamicContent;

    public VoiceRangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        staticContent = new VoiceRangeStaticContent(context);
        dynamicContent = new VoiceRangeDynamicContent(context, staticContent.noteGrid(), voiceRange);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Queue<VbDrawable> queue = drawables();
        while (!queue.isEmpty()) {
            // Polling rather than iterating gives priority order, since a PriorityQueue's iterator
            // is unordered.
            VbDrawable poll = queue.poll();
            poll.onDraw(canvas);
        }
        // 16 ms gives roughly 60 frames per second.
        postInvalidateDelayed(16);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = false;
        if (dynamicContent.handlers().onTouchEvent(event)) {
            invalidate();
            res = true;
        }
        return res;
    }

    private Queue<VbDrawable> drawables() {
        Queue<VbDrawable> queue = new PriorityQueue<>();
        queue.addAll(dynamicContent.drawables());
        queue.addAll(staticContent.drawables());
        return queue;
    }

    public void setVoiceRange(VbVocalRange voiceRange) {
        // Copies the notes into the existing object instead of replacing it, because the markers
        // and indicator keep the instance they got at construction.
        this.voiceRange.setLowNote(voiceRange.getLowNote());
        this.voiceRange.setHighNote(voiceRange.getHighNote());
        invalidate();
    }

    public VbVocalRange getVoiceRange() {
        return voiceRange;
    }


    public void addVoice(VoiceInMs voiceInMs) {
        dynamicContent.getVoiceIndicator().addVoice(voiceInMs);
    }
}

/*
 * Hosts the vocal range editor as a custom View that redraws itself continuously. Each onDraw
 * gathers the static and dynamic drawables into a PriorityQueue and draws them in queue order,
 * while Fps records how long building and each draw took. It then schedules the next frame.
 * Touches go to the range handlers, and callers get the same range object the handlers edit.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.PriorityQueue;
import java.util.Queue;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.view.game.Fps;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;
import ru.sollenix.vocaberry.view.voicerange.VoiceInMs;

public class VoiceRangeView extends View {
    private final VoiceRangeStaticContent staticContent;
    private final VoiceRangeDynamicContent dynamicContent;
    /**
     * Field initialisers run before the constructor body, so this default C_3 to C_4 range already
     * exists when the dynamic content is built around it.
     */
    private VbVocalRange voiceRange = new VbVocalRange(NoteSign.C_3, NoteSign.C_4);
    private final Fps fps;

    public VoiceRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        staticContent = new VoiceRangeStaticContent(context);
        dynamicContent = new VoiceRangeDynamicContent(context, staticContent.noteGrid(), voiceRange);
        fps = new Fps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long startMs = System.currentTimeMillis();
        Queue<VbDrawable> drawables = drawables();
        long endMs = System.currentTimeMillis();
        fps.addToInitDrawables(endMs - startMs);
        while (!drawables.isEmpty()) {
            startMs = System.currentTimeMillis();
            VbDrawable drawable = drawables.poll();
            drawable.onDraw(canvas);
            endMs = System.currentTimeMillis();
            fps.addToDrawSingle(endMs - startMs, drawable);
        }
        // The 16 ms delay keeps frames coming at about 60 per second, which also shows voices
        // added through addVoice without a separate invalidate.
        postInvalidateDelayed(16);
        fps.newFrame();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dynamicContent.handlers().onTouchEvent(event)) {
            invalidate();
            return true;
        } else {
            return false;
        }
    }

    private Queue<VbDrawable> drawables() {
        Queue<VbDrawable> drawables = new PriorityQueue<>();
        drawables.addAll(dynamicContent.drawables());
        drawables.addAll(staticContent.drawables());
        return drawables;
    }

    /**
     * Copies the notes into the existing object instead of replacing it, because the handlers and
     * indicator keep a reference to this one.
     */
    public void setVoiceRange(VbVocalRange voiceRange) {
        this.voiceRange.setLowNote(voiceRange.getLowNote());
        this.voiceRange.setHighNote(voiceRange.getHighNote());
        invalidate();
    }

    public VbVocalRange getVoiceRange() {
        return voiceRange;
    }

    public void addVoice(VoiceInMs newVoice) {
        dynamicContent.getVoiceIndicator().addVoice(newVoice);
    }
}

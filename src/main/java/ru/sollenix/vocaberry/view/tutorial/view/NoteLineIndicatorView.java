/*
 * Custom view that paints whatever drawables its NoteTimelineAdapter supplies and keeps repainting
 * itself.
 */
package ru.sollenix.vocaberry.view.tutorial.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class NoteLineIndicatorView extends View {

    private NoteTimelineAdapter noteTimelineAdapter;

    public NoteLineIndicatorView(Context context) {
        super(context);
    }

    public NoteLineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteLineIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be set before the first draw, because onDraw uses the adapter without a null check.
     */
    public void setAdapter(final NoteTimelineAdapter noteTimelineAdapter) {
        this.noteTimelineAdapter = noteTimelineAdapter;
    }

    /**
     * Each frame asks the adapter for fresh drawables, then schedules another invalidate 16 ms
     * later. This gives about 60 redraws a second while the view keeps drawing.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        for (final VbDrawable vbDrawable : noteTimelineAdapter.drawables()) {
            vbDrawable.onDraw(canvas);
        }
        postInvalidateDelayed(16);
    }
}

package ru.sollenix.vocaberry.view.game;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;
import ru.sollenix.vocaberry.view.game.event.FpsEvent;

/**
 * Counts drawn frames. Once a second it posts the count as a sticky FpsEvent and logs how long
 * collecting and drawing the drawables took in that second.
 */
public class Fps {

    private long secondStartMs = System.currentTimeMillis();
    private int frames;
    private long initDrawablesMs;
    private long drawMs;

    public void addToInitDrawables(long ms) {
        initDrawablesMs += ms;
    }

    public void addToDrawSingle(long ms, VbDrawable drawable) {
        drawMs += ms;
    }

    public void newFrame() {
        frames++;
        long now = System.currentTimeMillis();
        if (now - secondStartMs >= 1000) {
            Log.v("FPS", frames + " frames, init " + initDrawablesMs + " ms, draw " + drawMs + " ms");
            EventBus.getDefault().postSticky(new FpsEvent(frames));
            secondStartMs = now;
            frames = 0;
            initDrawablesMs = 0;
            drawMs = 0;
        }
    }
}

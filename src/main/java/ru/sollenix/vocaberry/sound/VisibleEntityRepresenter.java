/*
 * Redraws the current tick at a fixed frame rate through an Android Handler. start posts a
 * runnable that calls show and then reposts itself. pause and reset both remove the pending repost
 * and so stop the loop. runOnce draws one frame without scheduling anything.
 */
package ru.sollenix.vocaberry.sound;

import android.os.Handler;

import ru.sollenix.vocaberry.domain.C;

class VisibleEntityRepresenter {

    private final RepresenterListener representerListener;
    private final CurrentTick currentTick;
    /**
     * new Handler() binds to the Looper of the thread that builds this object, so that thread
     * needs a looper and every frame runs on it.
     */
    private Handler handler = new Handler();

    VisibleEntityRepresenter(
            CurrentTick currentTick,
            RepresenterListener representerListener
    ) {
        this.currentTick = currentTick;
        this.representerListener = representerListener;
    }

    public void start() {
        handler.post(runnable);
    }

    public void pause() {
        handler.removeCallbacks(runnable);
    }

    public void runOnce() {
        representerListener.show(currentTick);
    }

    public void reset() {
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long start = System.currentTimeMillis();

            representerListener.show(currentTick);

            long end = System.currentTimeMillis();
            long delayToOneSecond = 1000L / C.GAME.FRAMES_PER_SECOND;
            // Subtracts the time show took from the frame budget. For example, at 20 frames per
            // second the budget is 50 ms, and a 15 ms draw gives a 35 ms delay. An overrun is
            // clamped to 0.
            long delayToShow = delayToOneSecond - (end - start);

            handler.postDelayed(this, delayToShow >= 0 ? delayToShow : 0);
        }
    };
}

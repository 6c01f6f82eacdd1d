package ru.sollenix.vocaberry.view.game.drawable;

import android.graphics.Canvas;

/**
 * A layer that moves with playback. setData gives it the time to draw, and onStaticDraw draws it
 * into the cached surface bitmaps.
 */
public abstract class VbDynamicDrawable extends VbDrawable {

    protected Long currentMs;

    public void setData(Long currentMs) {
        this.currentMs = currentMs;
    }

    public abstract void onStaticDraw(Canvas canvas);
}

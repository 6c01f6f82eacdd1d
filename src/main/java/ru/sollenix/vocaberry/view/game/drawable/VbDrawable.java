/*
 * Base for game layers drawn on a canvas; sorting puts lower priority() values first, and a null
 * priority throws on compare.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.graphics.Canvas;

public abstract class VbDrawable implements Comparable<VbDrawable> {


    @Override
    public int compareTo(VbDrawable drawable) {
        return priority().compareTo(drawable.priority());
    }

    public abstract void onDraw(Canvas canvas);

    public abstract Integer priority();
}

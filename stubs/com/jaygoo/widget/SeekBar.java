// Stand-in for RangeSeekBar 3.x (com.github.Jay-Goo:RangeSeekBar): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

/**
 * Holds the value of one thumb; its RangeSeekBar moves and draws it.
 */
public class SeekBar {

    float progress;

    public float getProgress() {
        return progress;
    }
}

/*
 * Shows a row of equalizer bars as a playback progress bar. The constructor builds one weighted
 * EqualizerLine per entry of values. setProgress or setPercent lights the bars up to the share of
 * max reached and reports the position to the listener.
 */
package ru.sollenix.vocaberry.view.main.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

class EqualizerView(context: Context, val values: List<Int>, val max: Long, var color: Int) : LinearLayout(context) {
    val lines = ArrayList<EqualizerLine>()
    var onEqualizerProgressChangeListener: OnEqualiserProgressChangeListener? = null
    var currentProgress: Int = 0
    init {
        orientation = HORIZONTAL
        fillEqualizer()
    }

    private fun fillEqualizer() {
        clear()
        values.forEach {
            val line = EqualizerLine(context, it, color)
            val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            param.setMargins(2, 0, 2, 0)
            param.gravity = Gravity.CENTER
            line.layoutParams = param
            lines.add(line)
            addView(line)
            layoutParams = param
            gravity = Gravity.CENTER

            line.requestLayout()
        }

    }


    fun setPercent(percent: Int, fromTouch: Boolean = false) {
        // max is divided by 100 with whole-number division before multiplying, so max 10050 at 50
        // percent gives 5000.
        setProgress((max / 100 * percent), fromTouch)
    }

    @JvmOverloads
    fun setProgress(milliseconds: Long, fromTouch: Boolean = false) {
        currentProgress = milliseconds.toInt()
        // Example: max 10000, 20 bars and 2500 ms give 5, and index <= 5 lights six bars. 0 ms
        // still lights the first bar.
        val progress = ((milliseconds.toFloat() / max) * lines.size).toInt()
        lines.forEachIndexed { index, equalizerLine ->
            if (index <= progress) {
                equalizerLine.setActive()
            } else {
                equalizerLine.setInactive()
            }
        }

        onEqualizerProgressChangeListener?.onProgressChanged(currentProgress, fromTouch)
    }

    private fun clear() {
        lines.clear()
        removeAllViews()
        requestLayout()
    }
}

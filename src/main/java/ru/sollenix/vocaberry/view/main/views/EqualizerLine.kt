/*
 * Draws one equalizer bar as a filled rectangle centred on a 24-unit line scaled by scaledDensity.
 * It uses colorActive while active and the inactive color resource otherwise. setActive and
 * setInactive only change the flag that onDraw reads.
 */
package ru.sollenix.vocaberry.view.main.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.main.helpers.MetricsHelper

class EqualizerLine(context: Context, var value: Int, var colorActive: Int) : View(context) {
    var isActive: Boolean = false
    /**
     * Copied once at construction, so later changes to colorActive do not change the drawn color.
     */
    val color = colorActive
    var paint: Paint = Paint()
    var lineWidth = 2F

    override fun onDraw(canvas: Canvas) {
        val lineColor = if (isActive) {
            color
        } else {
            ContextCompat.getColor(context, R.color.equalizerInactive)
        }
        paint.color = lineColor

        val height = 24
        val scaledDensity = MetricsHelper.getInstance().scaledDensity
        paint.strokeWidth = lineWidth * scaledDensity

        // non-positive values get the full line height added
        value = if (value <= 0) {
            value + (height * scaledDensity).toInt()
        } else {
            value
        }

        val middleLine = ((height * scaledDensity) / 2f)

        canvas.drawRect(0f, middleLine - value / 4, scaledDensity * 2, middleLine + value / 4, paint)
    }

    fun setActive() {
        isActive = true
        requestLayout()
    }

    fun setInactive() {
        isActive = false
        requestLayout()
    }

}

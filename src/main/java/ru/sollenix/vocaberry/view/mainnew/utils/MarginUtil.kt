/*
 * Converts dp values to pixels using the display density, and applies them as left and right
 * margins on a view with zero top and bottom.
 */
package ru.sollenix.vocaberry.view.mainnew.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

import ru.sollenix.vocaberry.App

fun setMargins(v: View, l: Int, r: Int) {
    // Views whose layout params do not support margins are left unchanged.
    if (v.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = v.layoutParams as ViewGroup.MarginLayoutParams
        val left = convertDpToPixel(l.toFloat(), App.getInstance())
        val top = convertDpToPixel(0.0F, App.getInstance())
        val right = convertDpToPixel(r.toFloat(), App.getInstance())
        val bottom = convertDpToPixel(0.0F, App.getInstance())
        p.setMargins(left, top, right, bottom)
        v.requestLayout()
    }
}

fun convertDpToPixel(dp: Float, context: Context): Int {
    val resources = context.resources
    val metrics = resources.displayMetrics
    // densityDpi / 160 is the scale factor, so 16 dp at 480 dpi gives 48 px; toInt truncates any
    // fraction.
    return (dp * (metrics.densityDpi / 160f)).toInt()
}

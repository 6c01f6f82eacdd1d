package ru.sollenix.vocaberry.view.main.views

/**
 * Told by EqualizerView of every progress change, in milliseconds, and whether a touch caused it.
 */
interface OnEqualiserProgressChangeListener {
    fun onProgressChanged(progress: Int, fromTouch: Boolean)
}

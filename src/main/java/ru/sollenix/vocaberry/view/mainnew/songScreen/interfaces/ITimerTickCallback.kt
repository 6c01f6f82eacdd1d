/*
 * Timer listener for ticks with the remaining milliseconds, for finishing, and for showing or
 * hiding the tick.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface ITimerTickCallback {
    fun onFinish()
    fun onTick(millisUntilFinished: Long)
    fun onShowTick()
    fun onHideTick()
}

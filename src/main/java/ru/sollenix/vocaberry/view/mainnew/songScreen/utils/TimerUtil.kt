/*
 * Runs a two-second countdown that ticks once per second and drives an ITimerTickCallback through
 * show, tick, hide and finish events. Starting again cancels any countdown still running, and
 * isFinishTime shows whether the latest countdown reached its end.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.utils

import android.os.CountDownTimer
import android.util.Log
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ITimerTickCallback

class TimerUtil() {
    private val time = 2000L
    private val step = 1000L
    private var timer: CountDownTimer? = null

    /**
     * This flag becomes true only in onFinish, and each new start resets it.
     */
    var isFinishTime = false

    fun startTimer(iTimerTickCallback: ITimerTickCallback) {
        isFinishTime = false

        timer?.apply {
            cancel()
        }
        // onShowTick is called before the countdown starts, so it comes before the first onTick.
        iTimerTickCallback.onShowTick()
        timer = object : CountDownTimer(time, step) { //1000-1 sec
            override fun onTick(millisUntilFinished: Long) {
                iTimerTickCallback.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                isFinishTime = true
                iTimerTickCallback.onHideTick()
                iTimerTickCallback.onFinish()
            }
        }.start()
    }

    /**
     * Cancelling here calls neither onHideTick nor onFinish, and it leaves isFinishTime unchanged.
     */
    fun stopTimer() {
        try {
            Log.e(TimerUtil::class.java.simpleName, "this timer is stop")
            timer?.cancel()
        } catch (e: Exception) {
            Log.e(TimerUtil::class.java.simpleName, e.message ?: "")
        }
    }
}

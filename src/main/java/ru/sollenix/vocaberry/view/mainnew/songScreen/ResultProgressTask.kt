/*
 * Works like the percent task but posts tone and tempo percentages together in one
 * VbExerciseResultEvent on the default EventBus.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen

import android.os.AsyncTask
import org.greenrobot.eventbus.EventBus
import ru.sollenix.vocaberry.sound.VocaBerryEngine
import ru.sollenix.vocaberry.view.game.event.VbExerciseResultEvent

class ResultProgressTask(private val engine: VocaBerryEngine) :
    AsyncTask<Long, Unit, VbExerciseResultEvent>() {

    /**
     * Both percentages come from one resultBeforeStop call, so they describe the same moment; a
     * missing or null first argument throws.
     */
    override fun doInBackground(vararg longs: Long?): VbExerciseResultEvent {
        val result = engine.exerciseProgress().resultBeforeStop(longs[0]!!)
        return VbExerciseResultEvent(result.exerciseAccuracy().tonePercent(),
            result.exerciseAccuracy().tempoPercent())
    }

    /**
     * Posts from the main thread once the background computation has returned.
     */
    override fun onPostExecute(result: VbExerciseResultEvent?) {
        super.onPostExecute(result)
        EventBus.getDefault().post(result)
    }

}

/*
 * Computes the current exercise's overall accuracy percent off the main thread, then posts it as a
 * PercentResultEvent on the default EventBus.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen

import android.os.AsyncTask
import org.greenrobot.eventbus.EventBus
import ru.sollenix.vocaberry.sound.VocaBerryEngine
import ru.sollenix.vocaberry.view.game.utils.PercentResultEvent

class ResultPercentTask(private val engine: VocaBerryEngine) : AsyncTask<Long?, Void?, PercentResultEvent>() {

    /**
     * Reads only the first argument, and the non-null assertion throws if it is absent or null.
     */
    override fun doInBackground(vararg longs: Long?): PercentResultEvent {
        return PercentResultEvent(
                engine.exerciseProgress().resultBeforeStop(longs[0]!!).exerciseAccuracy().percent() )
    }

    /**
     * Runs on the main thread, so EventBus subscribers receive the event after the background work
     * finishes.
     */
    override fun onPostExecute(result: PercentResultEvent?) {
        super.onPostExecute(result)
        EventBus.getDefault().post(result)
    }
}

/*
 * Long-press handler that reports its model to the adapter's listener as an exercise click,
 * returning false so the long press stays unconsumed.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters

import android.view.View
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel

internal class ExerciseFromZeroLongClickListener(private val adapter: ExerciseFromZeroAdapter, private val model: ExerciseFromZeroModel) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        adapter.listener.onExerciseClicked(model)
        return false
    }
}

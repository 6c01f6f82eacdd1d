/*
 * Contract for the screen-level coordinator: it takes exercise progress, adds or replaces
 * fragments, switches container state by an exercise-type string, and shows a congratulations
 * dialog.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

import androidx.fragment.app.Fragment

import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.utils.EventCongratulations

interface ISongScreenViewModel {

    fun setProgressExercise(progress: Int, exercise: FbExercise?)
    fun addFragment(fragment: Fragment)
    fun replaceFragment(fragmentView: Fragment)
    fun setStateContainerByExerciseType(state: String)
    fun onShowCongratulationsAlertDialog(eventCongratulations: EventCongratulations, name: String, isHasConnectionHeadphones: Boolean)
}

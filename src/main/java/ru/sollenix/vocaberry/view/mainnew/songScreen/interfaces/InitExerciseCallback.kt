/*
 * Callback that receives a non-null exercise once initialization succeeds.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

import ru.sollenix.vocaberry.domain.firebase.FbExercise

interface InitExerciseCallback {
    fun initExerciseSuccess(exercise: FbExercise)
}

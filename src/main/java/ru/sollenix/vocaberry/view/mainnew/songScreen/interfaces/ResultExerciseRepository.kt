/*
 * Holds an exercise and its result once initParameters has run, and then serves the record, MIDI
 * file and accuracy percent from them.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.sound.ExerciseRecord
import ru.sollenix.vocaberry.sound.VbExerciseResult
import ru.sollenix.vocaberry.sound.VbMidiFile

class ResultExerciseRepository {

    private var exercise: FbExercise? = null
    private lateinit var exerciseRecord: ExerciseRecord
    private lateinit var result: VbExerciseResult

    /**
     * Must run before getExerciseRecord or getPercent, because reading their lateinit fields
     * earlier throws UninitializedPropertyAccessException; the record is always taken from the
     * result passed in.
     */
    fun initParameters(exercise: FbExercise?, result: VbExerciseResult) {
        this.exerciseRecord = result.exerciseRecord
        this.exercise = exercise
        this.result = result
    }

    fun getExerciseRecord(): ExerciseRecord = exerciseRecord

    /**
     * Returns null when initParameters received a null exercise or was never called.
     */
    fun getMidiFile(): VbMidiFile? = exercise?.midiFile()

    fun getPercent(): Long = result.exerciseAccuracy().percent()

}

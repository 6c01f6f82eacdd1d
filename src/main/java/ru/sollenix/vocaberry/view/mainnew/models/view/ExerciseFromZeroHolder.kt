/*
 * Pairs a list of exercise models with the one to take next, or null.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view

class ExerciseFromZeroHolder(
    val exerciseFromZero: List<ExerciseFromZeroModel>,
    val nextExerciseFromZero: ExerciseFromZeroModel?
)

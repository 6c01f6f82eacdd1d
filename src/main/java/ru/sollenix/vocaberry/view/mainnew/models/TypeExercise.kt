/*
 * Lists the kinds of exercise that code can tell apart.
 */
package ru.sollenix.vocaberry.view.mainnew.models

enum class TypeExercise {
    ExerciseZeroCourse,
    LessonExercise,
    ExerciseHowItWork,
    HowItWorkExercise
}

/*
 * Immutable holder of a lesson's id, title and image path for display.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view

data class AdditionalLessonMainModel(
    val guid: String,
    val title: String,
    val photoPath: String
)

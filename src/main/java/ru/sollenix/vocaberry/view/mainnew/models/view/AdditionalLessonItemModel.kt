/*
 * Summarizes a group of lessons as one list row with a shared title, a localized lesson count and
 * a lock flag.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view

import android.content.Context

import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.view.mainnew.utils.choosePluralMerge

data class AdditionalLessonItemModel(
    private val lessons: List<FbLesson>,
    private val isLocked: Boolean,
    private val context: Context
) {

    val title: String
        get() = lessons[0].name.substringBefore("- ")

    val numVideoAndExercises: String
        get() {
            val numAll = lessons.count()
            return choosePluralMerge(numAll, context)
        }

    fun isLocked(): Boolean = isLocked

}

/*
 * Long-pressing sets the row container's click to the given lesson listener, and returning false
 * leaves the long click unconsumed.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters

import android.view.View

internal class LessonLongClickListener(private val holder: EducationFromZeroAdapter.EducationFromZeroViewHolder,
                                       private val onLessonClick: View.OnClickListener)
    : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        holder.educationItemContainer.setOnClickListener(onLessonClick)
        return false
    }
}

/*
 * Turns each section, given as a list of FbLesson, into one data-bound row. The row gets an
 * AdditionalLessonItemModel and a reference to the owning fragment, so tap handling stays in
 * AdditionalCourseFragment.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.databinding.ItemAdditonalCourseBinding
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonItemModel

/**
 * isLocked applies to every row. items holds one entry per row, and each entry is a whole section.
 */
class AdditionalSectionsAdapter(
    private val fragmentMain: AdditionalCourseFragment,
    private val items: List<List<FbLesson>>,
    private val isLocked: Boolean
) :
    RecyclerView.Adapter<AdditionalSectionsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = items[position]
        // context!! throws if binding happens while the fragment is detached from its activity.
        holder.bind(AdditionalLessonItemModel(section, isLocked, fragmentMain.context!!))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = DataBindingUtil.inflate<ItemAdditonalCourseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_additonal_course,
            parent,
            false
        )
        return ViewHolder(view)
    }

    inner class ViewHolder(private val binding: ItemAdditonalCourseBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(lessonModel: AdditionalLessonItemModel) {
            binding.lesson = lessonModel
            // Gives the row layout the fragment reference that its click expressions call.
            binding.fragment = fragmentMain
            // Applies the bindings right away so that a recycled row never shows the previous
            // section's data.
            binding.executePendingBindings()
        }
    }
}

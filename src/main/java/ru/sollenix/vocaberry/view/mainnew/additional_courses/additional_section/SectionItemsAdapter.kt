/*
 * Binds one row per lesson of the chosen section. It sets the row's PercentageProgressBar from the
 * model's progress and hands the model and the owning fragment to data binding.
 * AdditionalSectionFragment builds a new instance for each section switch, so the item list never
 * changes inside one adapter.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.databinding.ItemAdditionalSectionBinding
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalSectionItemModel
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar

class SectionItemsAdapter(
    private val items: List<AdditionalSectionItemModel>,
    private val fragment: AdditionalSectionFragment
) :
    RecyclerView.Adapter<SectionItemsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemAdditionalSectionBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_additional_section, parent, false
        )
        return ViewHolder(binding, fragment)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        // The progress bar is set by hand, outside the binding, on every bind. This way a recycled
        // row always shows the progress of its current model.
        holder.itemView.findViewById<PercentageProgressBar>(R.id.progressBar).setProgress(model.progress)
        holder.bind(model)
    }

    class ViewHolder(
        private val binding: ItemAdditionalSectionBinding,
        private val fragment: AdditionalSectionFragment
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: AdditionalSectionItemModel) {
            // The fragment goes into the binding so that the row layout's expressions can reach
            // its methods.
            binding.setFragment(fragment)
            binding.setSection(model)
            // Applies the bindings at once rather than on the next frame, so a recycled row does
            // not briefly show its previous lesson.
            binding.executePendingBindings()
        }
    }
}

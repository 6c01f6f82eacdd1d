/*
 * Renders the section titles as a horizontal row and gives the selected one a purple rounded
 * background and all others a grey one. The fragment stores the selection through setCurrentTitle
 * and then calls notifyDataSetChanged, because the setter triggers no redraw itself. Each row also
 * receives the fragment through data binding, which is how a title click gets back to
 * AdditionalSectionFragment.onTitleClick.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.databinding.ItemLessonDifficultyBinding
import ru.sollenix.vocaberry.view.mainnew.utils.setMargins

class SectionTitlesAdapter(
    private val items: List<String>,
    private val fragment: AdditionalSectionFragment,
) :
    RecyclerView.Adapter<SectionTitlesAdapter.ViewHolder>() {

    /**
     * Null until setCurrentTitle is called. While it is null, no item matches, so every row is
     * grey.
     */
    private var currentTitle: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemLessonDifficultyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_lesson_difficulty, parent, false
        )
        return ViewHolder(binding, fragment)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the last title gets 24 as the second setMargins value. Every other row gets 0.
        if (position == items.size - 1) {
            setMargins(holder.itemView, 24, 24)
        } else {
            setMargins(holder.itemView, 24, 0)
        }
        val item = items[position]
        // Both branches set a background on every bind, so a recycled holder never keeps a stale
        // highlight. The comparison is exact string equality with the stored title.
        if (item == currentTitle) {
            holder.itemView.findViewById<LinearLayout>(R.id.lessonDifficultyContainer)
                .setBackground(holder.itemView.context.resources.getDrawable(R.drawable.bg_purple_rounded))
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.lessonDifficultyContainer)
                .setBackground(holder.itemView.context.resources.getDrawable(R.drawable.bg_grey_rounded))
        }
        holder.bind(item)
    }

    /**
     * Stores the title only. The caller must notify the adapter for the rows to restyle.
     */
    fun setCurrentTitle(title: String) {
        currentTitle = title
    }

    class ViewHolder(
        private val binding: ItemLessonDifficultyBinding,
        private val fragment: AdditionalSectionFragment
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            // The displayed text is what onTitleClick later reads back as the selected title.
            binding.root.findViewById<AppCompatTextView>(R.id.tvLessonDifficulty).setText(title)
            binding.setFragment(fragment)
            binding.executePendingBindings()
        }
    }
}

/*
 * Shows section names as rounded chips and paints the chip at the stored selected position purple
 * and all others grey. setSections replaces the list and the selected index together and redraws
 * everything; the adapter never changes the selection itself. A click reports the section name and
 * its index to the listener, and the caller is expected to send the new selection back through
 * setSections. The context is taken from the parent in onCreateViewHolder, and bind only runs on a
 * created holder, so it is always set before it is used.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.mainnew.models.SectionFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.utils.LessonsDifficultyUtils

class SectionAdapter(
    private val listener: OnSectionClickedListener) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

    private var sectionList: MutableList<SectionFromZeroViewModel> = mutableListOf()
    /**
     * Index of the highlighted chip; if it is outside the list, no chip is purple.
     */
    private var position: Int = 0
    private lateinit var context: Context

    @Inject
    lateinit var lessonsDifficultyUtils: LessonsDifficultyUtils

    init {
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.section_item, parent, false)
        return SectionViewHolder(view)
    }

    override fun getItemCount(): Int = sectionList.size

    override fun onBindViewHolder(sectionHolder: SectionViewHolder, i: Int) {
        val sectionItem = sectionList[i]
        sectionHolder.tvSectionName.text = sectionItem.sectionName

        // The grey background is set first so a recycled chip that was highlighted loses its
        // purple before the selection check.
        sectionHolder.sectionContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_grey_rounded)
        if (position == i) sectionHolder.sectionContainer.background =
            ContextCompat.getDrawable(context, R.drawable.bg_purple_rounded)

        // The index is captured at bind time and stays correct because every list change triggers
        // a full rebind.
        sectionHolder.sectionContainer.setOnClickListener { listener.onSectionClicked(sectionItem.sectionName, i) }
    }

    fun setSections(sections: MutableList<SectionFromZeroViewModel>, position: Int) {
        this.sectionList = sections
        this.position = position
        notifyDataSetChanged()
    }

    interface OnSectionClickedListener {
        fun onSectionClicked(sectionName: String, position: Int)
    }

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSectionName: AppCompatTextView = itemView.findViewById(R.id.tvSectionName)
        var sectionContainer: LinearLayout = itemView.findViewById(R.id.sectionContainer)
    }
}

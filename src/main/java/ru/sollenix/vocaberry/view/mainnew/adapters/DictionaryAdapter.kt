/*
 * Shows dictionary entries in a RecyclerView, one row each with a name, a description and optional
 * article and video links. The owner supplies data through setDictionaryList and gets link clicks
 * back through OnDictionaryAdapterListener. During binding, the injected ResourcesUtils supplies
 * the margin sizes, so the injection in init must run before any row is bound.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.domain.firebase.DictionaryViewModel
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils

class DictionaryAdapter(private val listener: OnDictionaryAdapterListener) :
    RecyclerView.Adapter<DictionaryAdapter.DictionaryHolder>() {

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    /**
     * Starts empty, so getItemCount returns 0 until setDictionaryList is called.
     */
    private var dictionaryList: List<DictionaryViewModel> = ArrayList()

    init {
        // Fills resourcesUtils, which onBindViewHolder reads; binding before this would throw
        // UninitializedPropertyAccessException.
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DictionaryHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.dictionary_item, parent, false)
        return DictionaryHolder(v)
    }

    override fun getItemCount(): Int = dictionaryList.size

    override fun onBindViewHolder(dictionaryHolder: DictionaryHolder, position: Int) {
        val dictionaryItem = dictionaryList[position]
        dictionaryHolder.tvName.text = dictionaryItem.name
        dictionaryHolder.tvDescription.text = dictionaryItem.description

        // Visibility and click listeners are set on every bind because holders are reused; for
        // example, a blank youtubeId gives GONE and hides that row's video link.
        dictionaryHolder.articleContainer.visibility = isContainerVisible(dictionaryItem.link)
        dictionaryHolder.youtubeContainer.visibility = isContainerVisible(dictionaryItem.youtubeId)

        dictionaryHolder.articleContainer.setOnClickListener { listener.onArticleClicked(dictionaryItem.link) }
        dictionaryHolder.youtubeContainer.setOnClickListener { listener.onYoutubeVideoClicked(dictionaryItem.youtubeId) }

        // Row 0 gets a 16dp top and 32dp bottom margin, others 0 top and 32dp bottom. The explicit
        // 0 clears a top margin left on a reused holder that last showed row 0. Each !! throws if
        // a dimension lookup returns null.
        when (position) {
            0 -> {
                val top = resourcesUtils.getDimension(R.dimen._16dp)!!.toInt()
                val bottom = resourcesUtils.getDimension(R.dimen._32dp)!!.toInt()
                setMarginsOnItem(dictionaryHolder.dictionaryItemContainer, top, bottom)
            }
            dictionaryList.size -> {
                val bottom = resourcesUtils.getDimension(R.dimen._32dp)!!.toInt()
                setMarginsOnItem(dictionaryHolder.dictionaryItemContainer, 0, bottom)
            }
            else -> {
                val bottom = resourcesUtils.getDimension(R.dimen._32dp)!!.toInt()
                setMarginsOnItem(dictionaryHolder.dictionaryItemContainer, 0, bottom)
            }
        }
    }

    private fun setMarginsOnItem(view: View, top: Int, bottom: Int) {
        // The cast throws ClassCastException if the parent's layout params carry no margins;
        // reassigning layoutParams requests a new layout so the margins take effect.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = top
        params.bottomMargin = bottom
        view.layoutParams = params
    }

    class DictionaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
        var tvDescription: AppCompatTextView = itemView.findViewById(R.id.tvDescription)
        var tvArticle: AppCompatTextView = itemView.findViewById(R.id.tvArticle)
        var tvYoutubeVideo: AppCompatTextView = itemView.findViewById(R.id.tvYoutubeVideo)
        var articleContainer: RelativeLayout = itemView.findViewById(R.id.articleContainer)
        var youtubeContainer: RelativeLayout = itemView.findViewById(R.id.youtubeContainer)
        var dictionaryItemContainer: ConstraintLayout = itemView.findViewById(R.id.dictionaryItemContainer)

    }

    fun setDictionaryList(dictionaryList: List<DictionaryViewModel>) {
        // Kept by reference; the rows are redrawn at once.
        this.dictionaryList = dictionaryList
        notifyDataSetChanged()
    }

    /**
     * Returns VISIBLE for text with any non-whitespace character, GONE otherwise, so "  " hides
     * its container.
     */
    private fun isContainerVisible(content: String): Int {
        return if (!content.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Receives the row's link or youtubeId string as stored; these fire only from a visible
     * container, whose text was non-blank.
     */
    interface OnDictionaryAdapterListener {
        fun onArticleClicked(link: String?)
        fun onYoutubeVideoClicked(youtubeId: String?)
    }
}

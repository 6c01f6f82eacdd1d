/*
 * Renders a chain of exercise cards showing each exercise's name, description, progress bar and
 * the dots linking it to its neighbours. setExercises swaps in a new list and redraws everything,
 * and onBindViewHolder then styles each card from its model and its place in the list. Each bind
 * sets every visibility, colour, margin and click setting in both branches of each check, so a
 * recycled holder never keeps the previous card's look. The injected resourcesUtils supplies
 * dimensions and colours and is filled in during init, before any bind can read it. Clicks on
 * unlocked cards pass the bound model to the listener.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import javax.inject.Inject
import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel
import ru.sollenix.vocaberry.view.mainnew.ui.DotsView
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils

class ExerciseFromZeroAdapter(
    val listener: OnExerciseFromZeroAdapterListener
) : RecyclerView.Adapter<ExerciseFromZeroAdapter.ExerciseFromZeroAdapterHolder>() {

    /**
     * The list reference passed to setExercises is stored as is, so the adapter reads whatever
     * list the caller handed over.
     */
    private var exercises: MutableList<ExerciseFromZeroModel> = mutableListOf()

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    init {
        // This runs in the constructor so the lateinit resourcesUtils is set before the first
        // bind; reading it unset would throw.
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseFromZeroAdapterHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.exercise_from_zero_item, parent, false)
        return ExerciseFromZeroAdapterHolder(view)
    }

    // Every position is its own view type
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = exercises.size

    override fun onBindViewHolder(holder: ExerciseFromZeroAdapterHolder, i: Int) {
        val uiModel = exercises[i]

        holder.tvExerciseName.text = uiModel.exerciseName
        holder.tvDescriptionFromZero.text = uiModel.exerciseDescription
        holder.percentageProgressBar.setProgress(uiModel.exerciseProgress)

        // Position 0 is matched first, so a one-item list (where size - 1 is also 0) gets the
        // first-card styling; with three items, 0 is first, 2 is last and 1 takes the middle
        // branch.
        when (i) {
            0 -> {
                holder.dotsViewTop.visibility = View.GONE
                holder.dotsViewBottom.visibility = View.VISIBLE
                // Only the first card gets the extra top margin above its progress bar; the !!
                // throws if the dimension lookup returns null.
                setMarginsOnItem(holder.percentageProgressBar, resourcesUtils.getDimension(R.dimen._16dp)!!.toInt())
            }
            exercises.size - 1 -> {
                holder.dotsViewBottom.visibility = View.GONE
                holder.dotsViewTop.visibility = View.VISIBLE
                setMarginsOnItem(holder.percentageProgressBar, 0)
            }
            else -> {
                holder.dotsViewBottom.visibility = View.VISIBLE
                holder.dotsViewTop.visibility = View.VISIBLE
                setMarginsOnItem(holder.percentageProgressBar, 0)
            }
        }

        val background: Int = if (uiModel.isNextExercise) R.drawable.bg_item_grey else R.drawable.bg_item_dark
        holder.exerciseContainer.setBackgroundResource(background)

        // The name's left margin is changed on the existing params object for the YouTube and
        // non-YouTube layouts.
        val textLayoutParams = holder.tvExerciseName.layoutParams as ViewGroup.MarginLayoutParams
        if (uiModel.isYoutubeExercise) {
            holder.ivYoutubeIcon.visibility = View.VISIBLE
            holder.tvExerciseDurationOrProgress.visibility = View.GONE
            // YouTube cards cap the description at three lines with a trailing ellipsis, while
            // other cards allow up to twenty lines and clear the ellipsis so a reused holder loses
            // it.
            holder.tvDescriptionFromZero.maxLines = 3
            holder.tvDescriptionFromZero.ellipsize = TextUtils.TruncateAt.END
            textLayoutParams.leftMargin = resourcesUtils.getDimension(R.dimen._9dp)!!.toInt()
        } else {
            holder.ivYoutubeIcon.visibility = View.GONE
            holder.tvExerciseDurationOrProgress.visibility = View.VISIBLE
            holder.tvDescriptionFromZero.maxLines = 20
            holder.tvDescriptionFromZero.ellipsize = null
            textLayoutParams.leftMargin = resourcesUtils.getDimension(R.dimen._0dp)!!.toInt()
        }

        if (uiModel.isFinished) {
            // A progress of 75 becomes "75%", because "%%" prints a literal percent sign.
            holder.tvExerciseDurationOrProgress.text =
                String.format(Locale.getDefault(), "%d%%", uiModel.exerciseProgress)
            holder.tvExerciseDurationOrProgress.setTextColor(resourcesUtils.getColor(R.color.colorYellowProgress))
        } else {
            holder.tvExerciseDurationOrProgress.text = uiModel.exerciseDuration
            holder.tvExerciseDurationOrProgress.setTextColor(resourcesUtils.getColor(R.color.colorGreySeven))
        }

        // A card counts as locked when it is not the next exercise and has no progress; it loses
        // its click handler, and its name goes back to the layout's original colour.
        if (!uiModel.isNextExercise && uiModel.exerciseProgress <= 0) {
            holder.exerciseContainer.setOnClickListener(null)
            holder.exerciseContainer.isClickable = false
            holder.tvExerciseName.setTextColor(holder.defaultNameTextColors)
            holder.ivYoutubeIcon.setColorFilter(
                resourcesUtils.getColor(R.color.colorGreyYoutubeIcon),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            // Setting a click listener also makes the container clickable again, undoing the
            // locked branch on a reused holder.
            holder.exerciseContainer.setOnClickListener { listener.onExerciseClicked(uiModel) }
            holder.tvExerciseName.setTextColor(resourcesUtils.getColor(R.color.colorWhite))
            holder.ivYoutubeIcon.setColorFilter(resourcesUtils.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Assigning the params back makes the view apply the new top margin.
     */
    private fun setMarginsOnItem(view: View, marginTop: Int) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = marginTop
        view.layoutParams = layoutParams
    }

    fun setExercises(exercises: MutableList<ExerciseFromZeroModel>) {
        this.exercises = exercises
        // Every card is rebound, which also refreshes the first/last dot and margin choices that
        // depend on the list size.
        notifyDataSetChanged()
    }

    interface OnExerciseFromZeroAdapterListener {
        fun onExerciseClicked(exercise: ExerciseFromZeroModel)
    }

    class ExerciseFromZeroAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvExerciseName: AppCompatTextView = itemView.findViewById(R.id.tvExerciseName)
        var tvDescriptionFromZero: AppCompatTextView = itemView.findViewById(R.id.tvDescriptionFromZero)
        var dotsViewTop: DotsView = itemView.findViewById(R.id.dotsViewTop)
        var percentageProgressBar: PercentageProgressBar = itemView.findViewById(R.id.percentageProgressBar)
        var dotsViewBottom: DotsView = itemView.findViewById(R.id.dotsViewBottom)
        var exerciseContainer: ConstraintLayout = itemView.findViewById(R.id.exerciseContainer)
        var tvExerciseDurationOrProgress: AppCompatTextView = itemView.findViewById(R.id.tvExerciseDurationOrProgress)
        var ivYoutubeIcon: AppCompatImageView = itemView.findViewById(R.id.ivYoutubeIcon)
        /**
         * Captured when the holder is built, before any bind recolours the name, so locked cards
         * can restore the layout's default colours.
         */
        val defaultNameTextColors = tvExerciseName.textColors
    }
}

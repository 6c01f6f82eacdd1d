/*
 * Shows lessons as rows and sets each row's text, background, colors and click handling from the
 * lesson's lock, next and progress state, plus one list-wide previous-lesson-finished flag.
 * setLessons replaces both the list and the flag and redraws every row. Clicks go to the listener:
 * reachable unlocked rows report the lesson, and locked rows report the pro button. Injection in
 * init and DateUtil creation in onCreateViewHolder both happen before any bind.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar
import ru.sollenix.vocaberry.view.mainnew.utils.DateUtil
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils

class EducationFromZeroAdapter(private val listener: OnCourseFromZeroAdapterListener)
    : RecyclerView.Adapter<EducationFromZeroAdapter.EducationFromZeroViewHolder>() {

    private var lessons = mutableListOf<LessonFromZeroViewModel>()
    /**
     * Applies to every row. When it is false, every unlocked lesson is drawn dark and gets no
     * container click, whatever its own state.
     */
    private var previousLessonIsFinished: Boolean = false

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    private lateinit var dateUtil: DateUtil

    init {
        // Fills the @Inject fields. Binding reads context, so this must run before any holder is
        // created or bound.
        App.getInjectionManager().appComponent.inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EducationFromZeroViewHolder {
        // Binding needs this for the exercise count text, and RecyclerView always creates a holder
        // before binding it.
        dateUtil = DateUtil(context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.education_from_zero_item, parent, false)
        return EducationFromZeroViewHolder(view)
    }

    override fun getItemCount(): Int {
        return lessons.size
    }

    override fun onBindViewHolder(holder: EducationFromZeroViewHolder, position: Int) {
        val lesson = lessons[position]
        val onLessonClick = View.OnClickListener {
            listener.onLessonClicked(lesson)
        }
        val onProClick = View.OnClickListener {
            listener.onButtonProClicked()
        }
        holder.tvTitle.text = lesson.dayTitle ?: ""
        holder.dayNumber.text = lesson.dayNumber ?: ""
        holder.percentageProgressBar.setProgress(lesson.lessonProgressInPercents
                ?: 0)
        // Each !! throws if the lesson leaves that field null. For example, 3 videos and 0 sing
        // exercises gives "3 <video string>" with no bullet part.
        if (lesson.singExerciseCount!! > 0) {
            holder.description.text = String.format("%s ${context.resources.getString(R.string.video)} • %s",
                    lesson.videoExerciseCount!!, dateUtil.getExerciseCount(lesson.singExerciseCount!!))
        } else {
            holder.description.text = String.format("%s ${context.resources.getString(R.string.video)}", lesson.videoExerciseCount!!)
        }

        // Only the next lesson after a finished previous lesson is grey. All other rows are dark,
        // finished ones included.
        val backgroundResId = if (lesson.isNextExercise!! && previousLessonIsFinished) R.drawable.bg_item_grey else R.drawable.bg_item_dark
        holder.educationItemContainer.setBackgroundResource(backgroundResId)

        // A locked row sends both container and icon clicks to the pro callback, whatever its
        // progress.
        if (lesson.isLocked!!) {
            holder.ivPro.visibility = View.VISIBLE
            holder.educationItemContainer.setOnClickListener(onProClick)
            holder.ivPro.setOnClickListener(onProClick)
            holder.tvTitle.setTextColor(resourcesUtils.getColor(R.color.colorRipple))
        } else {
            holder.ivPro.visibility = View.GONE
            // For example, progress 40 with the flag false falls to the inactive branch.
            // isNextExercise true with the flag true is clickable even at 0 percent.
            if ((lesson.isNextExercise!! || lesson.lessonProgressInPercents!! > 0) && previousLessonIsFinished) {
                holder.educationItemContainer.setOnClickListener(onLessonClick)
                val color = Color.parseColor("#F3D054")
                holder.dayNumber.setTextColor(color)
                if (lesson.isFinished) {
                    holder.dayNumber.setTextColor(resourcesUtils.getColor(R.color.colorRipple))
                }
                holder.tvTitle.setTextColor(resourcesUtils.getColor(R.color.colorWhite))
            } else {
                val color = Color.parseColor("#33FFFFFF")
                holder.dayNumber.setTextColor(color)
                holder.tvTitle.setTextColor(resourcesUtils.getColor(R.color.colorRipple))
                // Clearing stops a holder that is rebound after setLessons from keeping an earlier
                // click listener.
                holder.educationItemContainer.setOnClickListener(null)
            }
        }
    }

    interface OnCourseFromZeroAdapterListener {
        fun onLessonClicked(lesson: LessonFromZeroViewModel)
        fun onButtonProClicked()
    }


    /**
     * Keeps the caller's list reference. Later changes to that list appear only after another
     * notify call.
     */
    fun setLessons(lessons: MutableList<LessonFromZeroViewModel>, previousLessonIsFinished: Boolean) {
        this.lessons = lessons
        this.previousLessonIsFinished = previousLessonIsFinished
        notifyDataSetChanged()
    }

    /**
     * Each position becomes its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class EducationFromZeroViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        var description: AppCompatTextView = itemView.findViewById(R.id.description)
        var dayNumber: AppCompatTextView = itemView.findViewById(R.id.dayNumber)
        var educationItemContainer: ConstraintLayout = itemView.findViewById(R.id.educationItemContainer)
        var percentageProgressBar: PercentageProgressBar = itemView.findViewById(R.id.percentageProgressBar)
        var ivPro: AppCompatImageView = itemView.findViewById(R.id.ivPro)
    }
}

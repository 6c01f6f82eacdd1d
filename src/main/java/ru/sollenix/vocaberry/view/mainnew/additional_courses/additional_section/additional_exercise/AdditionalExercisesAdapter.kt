/*
 * Lists the exercises in an ExerciseViewModelHolder as rows inflated from item_exercise through
 * data binding. onBindViewHolder first edits the row's views directly: background, connector dots,
 * duration text, name margin, progress bar and, when isPassSeq is set, name colour.
 * ViewHolder.bind then hands the model and fragment to the binding. Both the row count and each
 * row's content are read from exerciseModelList when RecyclerView asks for them.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.item_exercise.view.*

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.databinding.ItemExerciseBinding
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseViewModelHolder

/**
 * isPassSeq only switches on the white or gray name colouring in onBindViewHolder.
 */
class AdditionalExercisesAdapter(
        private val items: ExerciseViewModelHolder,
        private val fragment: AdditionalExerciseFragment,
        private val isPassSeq: Boolean
) : RecyclerView.Adapter<AdditionalExercisesAdapter.ViewHolder>() {

    class ViewHolder(private val binding: ItemExerciseBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the layout's fragment and exercise variables and runs the pending bindings at once,
         * so the row is complete before it is measured. It is called after the direct view edits
         * in onBindViewHolder.
         */
        fun bind(model: ExerciseModel, fragment: AdditionalExerciseFragment) {
            binding.fragment = fragment
            binding.exercise = model
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): AdditionalExercisesAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<ItemExerciseBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_exercise, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.exerciseModelList.size

    override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
    ) {
        val model = items.exerciseModelList[position]
        val it = holder.itemView
        val paramExerciseName = it.tvExerciseName.layoutParams as ViewGroup.MarginLayoutParams
        val exerciseNumBgLess20View =
                R.drawable.bg_item_grey
        val exerciseNumBg20View =
                R.drawable.bg_item_dark
        // The comparison uses equals, so the row whose model equals nextExerciseModel gets
        // bg_item_grey and every other row gets bg_item_dark.
        it.exerciseContainer.background = it.context.resources.getDrawable(
                if (model == items.nextExerciseModel)
                    exerciseNumBgLess20View
                else
                    exerciseNumBg20View
        )

        // The dots join neighbouring rows. The first row hides its top dots, the last row hides
        // its bottom dots, and middle rows show both.
        if (position == 0) {
            it.dotsViewTop.visibility = View.GONE
            it.dotsViewBottom.visibility = View.VISIBLE
        } else if (position == items.exerciseModelList.size - 1) {
            it.dotsViewBottom.visibility = View.GONE
            it.dotsViewTop.visibility = View.VISIBLE
        } else {
            it.dotsViewBottom.visibility = View.VISIBLE
            it.dotsViewTop.visibility = View.VISIBLE
        }
        // This runs after the chain above because a single row is both first and last. INVISIBLE
        // keeps the space the dots take, unlike GONE.
        if (items.exerciseModelList.size == 1) {
            it.dotsViewBottom.visibility = View.INVISIBLE
            it.dotsViewTop.visibility = View.INVISIBLE
        }

        // correct states of additional exercise
        if (model.exerciseProgress == 0) {
            it.tvExerciseDurationOrProgress.setVisibility(View.VISIBLE)
            // A zero duration, in either of its two spellings, is not written into the view.
            if (model.exerciseDuration != "00 s" && model.exerciseDuration != "00 \u0441") {
                it.tvExerciseDurationOrProgress.setText(model.exerciseDuration)
            }
            it.item_status.setVisibility(View.INVISIBLE)
        }

        if (model.isYoutubeExercise) {
            // YouTube exercises get a 9dp left margin on the name and all others get 20dp.
            paramExerciseName.leftMargin = it.resources.getDimension(R.dimen._9dp).toInt()
        } else {
            paramExerciseName.leftMargin = it.resources.getDimension(R.dimen._20dp).toInt()
        }
        // The bar shows only finished or not: 100 in no-progress mode when finished, otherwise 0.
        if (model.isFinished()) {
            it.percentageProgressBar.setInNoProgressMode()
            it.percentageProgressBar.setProgress(100)
        } else {
            it.percentageProgressBar.setProgress(0)
        }
        // Without isPassSeq the name colour is not touched here.
        if (isPassSeq) {
            if (model.isNextExercise || model.exerciseProgress > 0) {
                it.tvExerciseName.setTextColor(it.context.resources.getColor(R.color.colorWhite))
            } else {
                it.tvExerciseName.setTextColor(it.context.resources.getColor(R.color.colorGray))
            }
        }
        holder.bind(model, fragment)
    }
}

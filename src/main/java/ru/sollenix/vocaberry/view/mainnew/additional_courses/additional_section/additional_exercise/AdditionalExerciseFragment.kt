/*
 * Lists the exercises of one additional-course lesson and opens the one the user picks.
 * onCreateView injects dependencies, reads the lesson guid from the fragment arguments, loads the
 * lesson and its exercises from the course repository, and builds the list adapter. onResume and
 * the reset dialog rebuild the adapter from fresh repository data, so the list shows current
 * progress. The data-bound layout and the adapter call the public click handlers, and every path
 * into an exercise goes through navigateToExercise.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.databinding.FragmentAdditonalLessonsBinding
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.repository.RealmSelects
import ru.sollenix.vocaberry.view.game.GameActivity
import ru.sollenix.vocaberry.view.mainnew.additional_courses.navigation.AdditionalNavActivity
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.RestProgressDialog
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs
import ru.terrakok.cicerone.Router

class AdditionalExerciseFragment : Fragment() {

    @Inject
    lateinit var router: Router
    @Inject
    lateinit var sharedPrefs: SharedPrefs

    private val repository = CourseRepository.getInstance()

    /**
     * Cached suggestion for the floating button. It is null until the first load and is replaced
     * each time the exercises are reloaded.
     */
    private var nextExercise: ExerciseModel? = null
    private var courseName: String? = null
    private lateinit var lessonGuid: String
    private lateinit var lesson: FbLesson

    private lateinit var rvExercises: RecyclerView

    private lateinit var tonDialog: TonalitySettingsDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs first, because sharedPrefs and router are lateinit and are read later.
        App.getInjectionManager().appComponent.inject(this)

        val binding = DataBindingUtil.inflate<FragmentAdditonalLessonsBinding>(inflater, R.layout.fragment_additonal_lessons, container, false)
        binding.fragment = this

        val view = binding.root
        initView(view)

        // The host activity must be an AdditionalNavActivity, or this cast throws.
        courseName = (activity as AdditionalNavActivity).courseName
        lessonGuid = arguments?.getString("guid").toString()
        Log.d(TAG, "onCreateView: $lessonGuid")
        // lesson must be set before updateExercises runs, because the adapter is given
        // lesson.passSequentially.
        lesson = repository.getLessonByGuid(lessonGuid)

        initTonDialog(lessonGuid)

        val exercises = repository.getExercises(lessonGuid)
        val course = repository.getLessonFragmentModel(lessonGuid)

        nextExercise = exercises.nextExerciseModel

        binding.course = course

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvExercises.layoutManager = layoutManager
        rvExercises.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The offset is the total scrolled distance and is re-checked on every scroll event.
            // For example, an offset of 99 keeps the title hidden, and from 100 upward it shows.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The lesson title appears only once the list is scrolled past the header
                if (recyclerView.computeVerticalScrollOffset() < 100)
                    requireView().findViewById<TextView>(R.id.lesson_title).visibility = View.INVISIBLE
                else
                    requireView().findViewById<TextView>(R.id.lesson_title).visibility = View.VISIBLE
            }
        })

        // The first display builds the adapter here and again in onResume.
        updateExercises()

        return view
    }

    private fun initView(view: View) {
        rvExercises = view.findViewById<RecyclerView>(R.id.rv_exercises)
    }

    private fun initTonDialog(lessonGuid: String) {
        tonDialog = TonalitySettingsDialog(
            requireContext(),
            lessonGuid,
            requireActivity(),
            VocaberryLessonType.additionalLessons,
            object: OnTonalitySettingsDialogListener {
            override fun onShow() {
            }

            override fun onDismiss() {
            }
        })
    }

    override fun onResume() {
        // Reloading here shows progress made in a game or video screen once the user returns to
        // this list.
        updateExercises()
        super.onResume()
    }

    private fun updateExercises() {
        val exercises = repository.getExercises(lessonGuid)
        nextExercise = exercises.nextExerciseModel

        // The adapter gets this fragment so its rows can call onExerciseClick.
        val adapter = AdditionalExercisesAdapter(exercises, this, lesson.passSequentially)
        rvExercises.adapter = adapter
    }

    fun onTitleClick() {
    }

    fun onExerciseClick(exercise: ExerciseModel) {
        // In sequential mode an exercise opens only if it is the repository's next exercise or
        // already has progress. For example, a row with progress 0 that is not the next one
        // ignores the click.
        if (lesson.passSequentially) {
            val guid = exercise.exerciseGuid
            // The next exercise is fetched fresh here instead of using the cached nextExercise
            // field.
            val exercises = repository.getExercises(lessonGuid)
            if (guid == exercises.nextExerciseModel.exerciseGuid || exercise.exerciseProgress > 0) {
                navigateToExercise(exercise)
            }
        } else {
            navigateToExercise(exercise)
        }
    }

    fun onFabClick() {
        // When the repository gives no next exercise, the button does nothing.
        if (nextExercise != null) {
            navigateToExercise(nextExercise!!)
        }
    }

    fun onRefreshClick() {
        RestProgressDialog(
            context!!,
            {
                val exercises = repository.getExercises(lessonGuid)
                // Video progress is reset for every exercise guid of this lesson. The exercises
                // are then reloaded, so the new next exercise and the rebuilt list reflect the
                // reset.
                RealmSelects().resetVideoExercises(exercises.exerciseModelList.map { it.exerciseGuid })
                val newExercises = repository.getExercises(lessonGuid)
                nextExercise = newExercises.nextExerciseModel
                rvExercises.adapter = AdditionalExercisesAdapter(newExercises, this, lesson.passSequentially)
            }
        ).show()
    }
    fun onBtnBackClick() {
        activity?.supportFragmentManager?.popBackStack()
    }

    fun onBtnTonClick() {
        tonDialog.show()
    }

    private fun navigateToExercise(navExercise: ExerciseModel) {
        // YouTube exercises stay in this navigation graph and pass their guid in a bundle. All
        // other exercises start GameActivity with the lesson's tonality offset.
        if (navExercise.isYoutubeExercise) {
            val bundle = Bundle()
            bundle.putString("exerciseGuid", navExercise.exerciseGuid)
            findNavController().navigate(R.id.videoFragment, bundle)
        } else {
            startActivity(GameActivity.makeIntent(context, navExercise.exerciseGuid, examDiffFromPrefs()))
        }
    }

    private fun examDiffFromPrefs(): Int? {
        // This takes the second value of the saved tonality pair for this lesson. It is null when
        // no changed tonality list or entry exists, and that null is passed on to
        // GameActivity.makeIntent.
        return sharedPrefs.changedTonalityList?.getTonalityWithOffsetByGuid(lessonGuid)?.second
    }
}

/*
 * Shows one day of a from-zero lesson: a header with day number, title and a video/singing
 * summary, a list of exercises, and buttons that forward back, dictionary, next-exercise and
 * settings clicks to ExerciseFromZeroPresenter. The presenter is built from the fragment arguments
 * and pushes data back through setLessonInfo and updateExercises. onViewCreated must run before
 * setLessonInfo, because it creates the date helper that formats the singing count. A tonality
 * settings dialog is built in onStart only when the lesson has singing exercises, and
 * showTonalityDialog depends on it existing.
 */
package ru.sollenix.vocaberry.view.mainnew.exercise_from_zero

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.google.android.material.floatingactionbutton.FloatingActionButton

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.mainnew.adapters.ExerciseFromZeroAdapter
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel
import ru.sollenix.vocaberry.view.mainnew.utils.DateUtil

class ExerciseFromZeroFragment : FragmentBase(),
    ExerciseFromZeroView, ExerciseFromZeroAdapter.OnExerciseFromZeroAdapterListener {

    companion object {
        /**
         * Builds the fragment with its arguments bundle; the lesson guid goes under
         * "lesson_from_zero", the key providePresenter reads back, while generateLessonGuidExam
         * and singExerciseCount are read only in onStart.
         */
        fun newInstance(sectionName: String,
                        generateLessonGuidExam: String,
                        lessonGuid: String,
                        singExerciseCount: Int): ExerciseFromZeroFragment {
            val fragment = ExerciseFromZeroFragment()
            val bundle = Bundle()
            bundle.putString("generateLessonGuidExam", generateLessonGuidExam)
            bundle.putString("lesson_from_zero", lessonGuid)
            bundle.putString("sectionName", sectionName)
            bundle.putInt("singExerciseCount", singExerciseCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The fragment is the adapter's listener, so a tapped row comes back through onExerciseClicked
     * and is passed to the presenter.
     */
    val adapter = ExerciseFromZeroAdapter(this)
    private var settingsDialog: TonalitySettingsDialog? = null
    private lateinit var dateUtil: DateUtil

    @BindView(R.id.tvDayName)
    lateinit var tvDayName: AppCompatTextView
    @BindView(R.id.tvExerciseName)
    lateinit var tvExerciseName: AppCompatTextView
    @BindView(R.id.tvDescription)
    lateinit var tvDescription: AppCompatTextView
    @BindView(R.id.rvExercises)
    lateinit var rvExercisesFromZero: RecyclerView
    @BindView(R.id.btnStartNextExercise)
    lateinit var btnStartNextExercise: FloatingActionButton
    @BindView(R.id.btnLessonSettings)
    lateinit var btnLessonSettings: LinearLayout
    @BindView(R.id.toolbar_lesson_container)
    lateinit var toolbarContainer: FrameLayout

    @InjectPresenter
    lateinit var presenter: ExerciseFromZeroPresenter

    /**
     * Throws NullPointerException if the lesson guid or section name is missing, so the fragment
     * must be created through newInstance.
     */
    @ProvidePresenter
    internal fun providePresenter(): ExerciseFromZeroPresenter =
        ExerciseFromZeroPresenter(arguments?.getString("lesson_from_zero")
            ?: throw NullPointerException(),
            arguments?.getString("sectionName")
                ?: throw NullPointerException(), context = requireContext())

    /**
     * Copies the list into a mutable one before handing it to the adapter.
     */
    override fun updateExercises(exerciseFromZero: List<ExerciseFromZeroModel>) {
        exerciseFromZero?.let {
            adapter.setExercises(exerciseFromZero.toMutableList())
        }
    }

    /**
     * One handler serves all four buttons and picks the presenter call by view id.
     */
    @OnClick(R.id.btnBack, R.id.btnDictionary, R.id.btnStartNextExercise, R.id.btnLessonSettings)
    fun onBtnBackClicked(view: View) {
        when (view.id) {
            R.id.btnBack -> presenter.onBackClicked()
            R.id.btnStartNextExercise -> presenter.onButtonNextExerciseClicked()
            R.id.btnDictionary -> presenter.onDictionaryClicked()
            R.id.btnLessonSettings -> presenter.onLessonSettingsClicked()
        }
    }

    override fun onResume() {
        // Asks for fresh exercises before super.onResume, so the list reloads each time the
        // fragment comes back to the front.
        presenter.updateExercises()
        super.onResume()
    }

    override fun setLessonInfo(lessonFromZero: LessonFromZeroViewModel) {
        // With videoExerciseCount 3 and singExerciseCount 2, the text becomes "3 <video> • " plus
        // whatever dateUtil.getExerciseCount(2) returns; with a singing count of 0 it is just "3
        // <video>". Either count being null throws NullPointerException.
        if ((lessonFromZero.singExerciseCount ?: throw NullPointerException()) > 0) {
            tvDescription.text = String.format(
                "%s ${resources.getString(R.string.video)} • %s",
                lessonFromZero.videoExerciseCount ?: throw NullPointerException(),
                dateUtil.getExerciseCount(
                    lessonFromZero.singExerciseCount ?: throw NullPointerException()
                )
            )
        } else {
            tvDescription.text = String.format(
                "%s ${resources.getString(R.string.video)}",
                lessonFromZero.videoExerciseCount ?: throw NullPointerException()
            )
        }
        tvExerciseName.text = lessonFromZero.dayTitle
        tvDayName.text = lessonFromZero.dayNumber
    }

    override fun provideLayoutResId(): Int =
        R.layout.exercise_from_zero


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dateUtil is lateinit and used by setLessonInfo, so the view must be created before
        // lesson info arrives.
        dateUtil = DateUtil(requireContext())
        rvExercisesFromZero.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvExercisesFromZero.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        arguments?.let {
            val generateLessonGuidExam = it.getString("generateLessonGuidExam")
            val singExerciseCount = it.getInt("singExerciseCount")
            val sectionName = it.getString("sectionName")
            // Lesson settings only make sense when the lesson has singing exercises
            if (singExerciseCount != 0) {
                // The null check keeps a single dialog across repeated onStart calls instead of
                // building a new one each time.
                if (settingsDialog == null) initTonalitySettingsDialog(sectionName, generateLessonGuidExam)
            } else {
                btnLessonSettings.visibility = View.GONE
            }
        }
    }

    override fun onExerciseClicked(exercise: ExerciseFromZeroModel) {
        presenter.onExerciseClicked(exercise)
    }

    override fun showTonalityDialog() {
        // Throws NullPointerException when no dialog was built, which happens when
        // singExerciseCount is 0 and the settings button is hidden.
        settingsDialog?.show() ?: throw NullPointerException()
    }

    private fun initTonalitySettingsDialog(
        sectionName: String?,
        generateLessonGuidExam: String?
    ) {
        settingsDialog = TonalitySettingsDialog(
            requireContext(),
            sectionName,
            generateLessonGuidExam,
            requireActivity(),
            VocaberryLessonType.fromZero,
            object : OnTonalitySettingsDialogListener {
                // The toolbar container is hidden while the dialog is shown and shown again on
                // dismiss.
                override fun onShow() {
                    toolbarContainer.visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    toolbarContainer.visibility = View.VISIBLE
                }
            }
        )
    }
}

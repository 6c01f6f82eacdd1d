/*
 * Runs the screen that lists one lesson's from-zero exercises. On first view attach it sends the
 * lesson info and the exercise list to the view state, and keeps the repository's suggested next
 * exercise. A click on an exercise, or on the next button (which takes the same path), saves that
 * exercise's lesson as the last lesson in shared prefs and then either opens the video screen
 * through the router or starts GameActivity. The dependencies are injected in init, so they are
 * set before Moxy calls onFirstViewAttach.
 */
package ru.sollenix.vocaberry.view.mainnew.exercise_from_zero

import android.content.Context

import io.realm.Realm

import javax.inject.Inject

import moxy.InjectViewState

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.repository.RealmLogUtils
import ru.sollenix.vocaberry.repository.RealmSelects
import ru.sollenix.vocaberry.view.game.GameActivity
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonFromZeroModel
import ru.sollenix.vocaberry.view.mainnew.screens.DictionaryScreen
import ru.sollenix.vocaberry.view.mainnew.screens.ExerciseVideoScreen
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs
import ru.terrakok.cicerone.Router

@InjectViewState
class ExerciseFromZeroPresenter(
    val lessonGuid: String,
    val sectionName: String,
    val context: Context
) : PresenterBase<ExerciseFromZeroView>() {


    @Inject
    lateinit var router: Router
    @Inject
    lateinit var courseRepository: CourseRepository
    @Inject
    lateinit var sharedPrefs: SharedPrefs

    /**
     * Only updateExercises sets this. While it is null, the next-exercise button does nothing.
     */
    private var nextExercise: ExerciseFromZeroModel? = null

    init {
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        setLessonFromZeroInfo()
        updateExercises()
    }

    private fun setLessonFromZeroInfo() {
        RealmLogUtils.logOpenConnection("setLessonFromZeroInfo")
        // When the repository returns null, no lesson info reaches the view.
        courseRepository.getLessonFromZeroByGuid(lessonGuid)?.let {
            viewState.setLessonInfo(it)
        }
    }

    /**
     * This can be called again to refresh the list. Each call replaces nextExercise with the
     * latest response.
     */
    fun updateExercises() {
        val response = courseRepository.getExercisesFromZero(lessonGuid)
        nextExercise = response.nextExerciseFromZero
        viewState.updateExercises(response.exerciseFromZero)
    }

    fun onBackClicked() {
        router.exit()
    }

    fun onDictionaryClicked() {
        router.navigateTo(DictionaryScreen())
    }

    fun onLessonSettingsClicked() {
        viewState.showTonalityDialog()
    }

    fun onButtonNextExerciseClicked() {
        nextExercise?.let { onExerciseClicked(it) }
    }

    fun onExerciseClicked(exerciseFromZero: ExerciseFromZeroModel) {
        changeLastLesson(exerciseFromZero)
        // Both the flag and a non-null link are needed. An exercise flagged as YouTube but with no
        // link goes to the game path instead.
        if (exerciseFromZero.isYoutubeExercise && exerciseFromZero.youtubeLink != null) {
            router.navigateTo(ExerciseVideoScreen(exerciseFromZero.exerciseGuid, "exerciseFromZero"))
        } else {
            // When no value is stored for this section, nothing opens, but the last lesson has
            // already been saved.
            examDiffFromPrefs()?.let {
                GameActivity.start(context, exerciseFromZero, it)
            }
        }
    }

    private fun changeLastLesson(exerciseFromZero: ExerciseFromZeroModel) {
        // use closes this Realm instance after the lookup, even if the lookup throws.
        Realm.getDefaultInstance().use { realm ->
            val lessonGuid = RealmSelects(realm).getLessonWithExerciseFromZeroGuid(exerciseFromZero.exerciseGuid)
            sharedPrefs.setLastLessonFromZero(LessonFromZeroModel(lessonGuid))
        }
    }

    private fun examDiffFromPrefs(): Int? {
        // The map is keyed by section name. Only the pair's second value is returned; for example,
        // a value of (a, 2) under sectionName gives 2.
        val changedTonalityList = sharedPrefs.changedTonalityList!!.changedTonalityList
        return if (changedTonalityList.containsKey(sectionName)) {
            changedTonalityList[sectionName]?.second
        } else null
    }


}

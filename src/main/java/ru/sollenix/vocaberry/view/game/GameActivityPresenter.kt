/*
 * Works out and stores the tonality offset for an exercise, and decides when a lesson or a day of
 * the course from zero counts as started, finished or passed. getDiff picks the source by lesson
 * type and asks it to generate the exam MIDI file. In the generator callback, getExamDiff builds
 * spinner values from the vocal range, the saved tonality and the current tonality.
 * saveInSharedPrefs writes the resulting pair into the guid-keyed map held in SharedPrefs, and the
 * offset is read back from there. The other public methods compare stored exercise statistics with
 * the new result and either send analytics events or write finished marks through
 * SharedPreferenceManager.
 */
package ru.sollenix.vocaberry.view.game

import android.util.Log
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.GenerateListener
import ru.sollenix.vocaberry.domain.music.Tonality
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.sound.VbMidiFile
import ru.sollenix.vocaberry.utils.EventCongratulations
import ru.sollenix.vocaberry.utils.SharedPreferenceManager
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.InitSpinnerValues
import ru.sollenix.vocaberry.view.mainnew.models.ChangedTonalityListModel
import ru.sollenix.vocaberry.view.mainnew.models.TypeExercise
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IDiffChangeCallback
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs

class GameActivityPresenter {
    /**
     * Filled by the injection call in init, so every prefs access below depends on that call
     * having run during construction.
     */
    @Inject
    lateinit var sharedPrefs: SharedPrefs

    /**
     * Minimum averagePercent for an exercise to count as passed in isSuccessFinish, so any result
     * of 1 or more passes and 0 or no statistic fails.
     */
    private val successRate = 1

    init {
        App.getInjectionManager().appComponent.inject(this)
    }

    private fun getExamDiff(
        guid: String,
        vbVocalRange: VbVocalRange?,
        savedTonalityWithOffset: Pair<Tonality, Int>?,
        currentTonality: Tonality,
        vbMidiFile: VbMidiFile
    ): Int? {
        // vbVocalRange is forced non-null here, so a missing vocal range in CourseRepository
        // throws inside the generator callback instead of producing a null offset.
        val initSpinnerValues =
            InitSpinnerValues.create(
                vbVocalRange!!,
                savedTonalityWithOffset,
                currentTonality,
                vbMidiFile
            )

        val examDiff = initSpinnerValues.pairTonalityOffset

        // The pair is saved first and the offset is then read back from prefs rather than from
        // examDiff, so the returned value is whatever the prefs map holds for guid after the
        // write.
        saveInSharedPrefs(guid, examDiff)

        val list = sharedPrefs.changedTonalityList.changedTonalityList
        // The entry was just written by saveInSharedPrefs, which is why the non-null assertion is
        // expected to hold here.
        return list[guid]!!.second
    }

    private fun getSavedTonalityWithOffset(guid: String): Pair<Tonality, Int>? {
        return sharedPrefs.changedTonalityList?.getTonalityWithOffsetByGuid(guid)
    }

    // The lesson is finished when the current exercise is the last one without a result
    private fun isFinishLesson(exerciseGuid: String, vbUserExerciseStatistic: VbUserExerciseStatistic?): Boolean {
        var isFinishLesson = false
        var countFinish = 0
        // The exercises are copied into a new list, so the counting below works on a snapshot of
        // the repository list.
        var listExercise = ArrayList(CourseRepository.getInstance().getFbExercisesForLesson(exerciseGuid))

        if (listExercise.isEmpty()) {
            return false
        }

        var lessonExercise = listExercise.size

        var currentExercise = listExercise.firstOrNull { exercise -> exercise.guid.equals(exerciseGuid) } ?: return false

        var statistic = currentExercise.statistic
        // A current exercise that already has a positive stored result returns false, so replaying
        // an exercise never reports the lesson as finished a second time.
        if (statistic != null && statistic.averagePercent > 0) {
            return false
        }

        for (exercise in listExercise) {
            statistic = exercise.statistic
            if (statistic != null && statistic.averagePercent > 0) {
                countFinish++
            }
        }

        // The fresh result is not stored on the exercise yet, so it is added by hand. For example,
        // with 3 exercises, 2 with stored results and a new average of 50, countFinish becomes 3
        // and equals the lesson size.
        if (vbUserExerciseStatistic != null && vbUserExerciseStatistic.averagePercent > 0)
            countFinish++

        if (countFinish == lessonExercise) {
            isFinishLesson = true
        }
        return isFinishLesson
    }

    private fun saveInSharedPrefs(guid: String, value: Pair<Tonality, Int>): Int? {

        // The map is updated in place, wrapped in a new ChangedTonalityListModel and assigned
        // back, so the prefs setter runs and persists the change. When nothing is stored yet, a
        // fresh map is created with only this guid.
        var tonalityListModel = sharedPrefs.changedTonalityList
        if (tonalityListModel != null) {
            val previousMap = tonalityListModel.changedTonalityList

            previousMap[guid] = value

            tonalityListModel = ChangedTonalityListModel()
            tonalityListModel.changedTonalityList = previousMap
            sharedPrefs.changedTonalityList = tonalityListModel
        } else {
            val newMap = HashMap<String, Pair<Tonality, Int>>()

            newMap[guid] = value
            tonalityListModel = ChangedTonalityListModel()
            tonalityListModel.changedTonalityList = newMap
            sharedPrefs.changedTonalityList = tonalityListModel
        }
        // update
        tonalityListModel = sharedPrefs.changedTonalityList
        val updatedMap = tonalityListModel.changedTonalityList
        // Returns the saved offset, or null if the reread map has no entry for guid.
        return if (!updatedMap.containsKey(guid)) null else updatedMap[guid]!!.second
    }

    /**
     * Sends the finished-lesson analytics event with the lesson's difficulty, name, guid, language
     * and exercise count when isFinishLesson reports the lesson as just completed.
     */
    fun analysisFinishLesson(exerciseGuid: String, vbUserExerciseStatistic: VbUserExerciseStatistic?) {
        val fbLesson = CourseRepository.getInstance().getFbLessonCopy(exerciseGuid)
        if (isFinishLesson(exerciseGuid, vbUserExerciseStatistic)) {
            fbLesson.run {
                AnalyticEvents.getInstance().sendFinishedLesson(difficulty, name, guid, language, exercises.size)
            }
        }
    }

    // The lesson counts as started when the current exercise is the first one with a result
    fun analysisStartLesson(exerciseGuid: String, vbUserExerciseStatistic: VbUserExerciseStatistic?) {
        val fbLesson = CourseRepository.getInstance().getFbLessonCopy(exerciseGuid)
        val fbExercises = ArrayList(CourseRepository.getInstance().getFbExercisesForLesson(exerciseGuid))
        if (fbExercises.isNotEmpty()) {
            var countFinish = 0
            // Exercises are walked in lesson order, and the loop stops at the current one, so
            // countFinish counts results on earlier exercises plus the new result. If the current
            // exercise already has a stored non-zero result, the method returns without sending
            // anything.
            for (exercise in fbExercises) {
                if (exercise.guid == exerciseGuid) {
                    if ((exercise.statistic?.averagePercent ?: 0) != 0) {
                        return
                    } else if (vbUserExerciseStatistic != null && vbUserExerciseStatistic.averagePercent != 0) {
                        countFinish += 1
                    }
                    break
                } else {
                    if ((exercise.statistic?.averagePercent ?: 0) != 0) {
                        countFinish++
                    }
                }
            }
            // The event is sent only when exactly one result is counted. For example, on the first
            // exercise with no earlier results and a new average of 70, countFinish is 1 and the
            // start event goes out.
            if (fbLesson != null && countFinish == 1) {
                fbLesson.run {
                    AnalyticEvents.getInstance().sendStartLesson(difficulty, name, guid, language, exercises.size)
                }
            }
        }
    }

    /**
     * Both how-it-works exercise types map to the same event. The when is exhaustive over
     * TypeExercise, so adding a value there requires a new branch here.
     */
    fun getCongratulationEvent(typeExercise: TypeExercise) = when (typeExercise) {
        TypeExercise.LessonExercise -> EventCongratulations.FinishLessonEvent
        TypeExercise.ExerciseHowItWork -> EventCongratulations.FinishHowItWorkEvent
        TypeExercise.ExerciseZeroCourse -> EventCongratulations.FinishDayZeroCourseEvent
        TypeExercise.HowItWorkExercise -> EventCongratulations.FinishHowItWorkEvent
    }

    fun getDiff(guid: String, type: VocaberryLessonType?): LiveData<Int?> {
        // The LiveData is returned at once and gets its value later through postValue from the
        // generator callback. If the lesson is not found, the exam is missing or the type matches
        // no branch, it never receives a value.
        val score = MutableLiveData<Int?>()
        val vbVocalRange = CourseRepository.getInstance().vocalRange
        // The saved tonality is read once, before generation starts, and that snapshot is what
        // getExamDiff receives when the callback fires.
        val pair = getSavedTonalityWithOffset(guid)

        when (type) {
            VocaberryLessonType.lessons -> {
                val lesson = CourseRepository.getInstance().extractLessonFromRealmByGuid(guid)
                if (lesson != null) {
                    lesson.examMidiFile(object : GenerateListener {
                        override fun generated(midiFile: VbMidiFile) {
                            val currentTonality = lesson.currentTonality()
                            score.postValue(getExamDiff(guid, vbVocalRange, pair, currentTonality, midiFile))
                        }
                    })
                }
            }
            VocaberryLessonType.fromZero -> {
                val zeroLesson = CourseRepository.getInstance().extractLessonFromZeroByGuid(guid)
                zeroLesson.examMidiFile(object : GenerateListener {
                    override fun generated(midiFile: VbMidiFile) {
                        val currentTonality = zeroLesson.tonality()
                        score.postValue(getExamDiff(guid, vbVocalRange, pair, currentTonality, midiFile))
                    }
                })
            }
            VocaberryLessonType.theVoice -> {
                // Voice show entries share one source object: the tonality comes from the model
                // for guid, and the MIDI file is generated for the same guid.
                val realm = CourseRepository.getInstance().extractVoiceShowFromRealmByGuid()
                val voiceHitsModel = realm.voice(guid)
                realm.midiFile(object : GenerateListener {
                    override fun generated(midiFile: VbMidiFile) {
                        val currentTonality = voiceHitsModel.tonality()
                        score.postValue(getExamDiff(guid, vbVocalRange, pair, currentTonality, midiFile))
                    }
                }, guid)
            }
            VocaberryLessonType.additionalLessons -> {
                val lesson = CourseRepository.getInstance().extractLessonFromRealmByGuid(guid)
                if (lesson != null) {
                    // Additional lessons go through the exam only when one exists. Without an
                    // exam, the LiveData stays empty.
                    if (lesson.exam != null) {
                        lesson.examMidiFile(object : GenerateListener {
                            override fun generated(midiFile: VbMidiFile) {
                                val currentTonality = lesson.currentTonality()
                                score.postValue(getExamDiff(guid, vbVocalRange, pair, currentTonality, midiFile))
                            }
                        })
                    }
                }
            }
            else ->{}
        }
        return score
    }

    /**
     * Same branching as the LiveData variant, but the offset goes straight to
     * iDiffChangeCallback.onSuccess on whatever thread runs the generator callback. In the cases
     * where nothing is generated, onSuccess is never called.
     */
    fun getDiff(guid: String, type: VocaberryLessonType?, iDiffChangeCallback: IDiffChangeCallback) {
        val vbVocalRange = CourseRepository.getInstance().vocalRange
        var pair = getSavedTonalityWithOffset(guid)

        when (type) {
            VocaberryLessonType.lessons -> {
                val lesson = CourseRepository.getInstance().extractLessonFromRealmByGuid(guid)
                if (lesson != null) {
                    lesson.examMidiFile(object : GenerateListener {
                        override fun generated(midiFile: VbMidiFile) {
                            val currentTonality = lesson.currentTonality()
                            iDiffChangeCallback.onSuccess(getExamDiff(guid, vbVocalRange, pair, currentTonality, midiFile))
                        }
                    })
                }
            }
            VocaberryLessonType.fromZero -> {
                val zeroLesson = CourseRepository.getInstance().extractLessonFromZeroByGuid(guid)
                zeroLesson.examMidiFile(object : GenerateListener {
                    override fun generated(midiFile: VbMidiFile) {
                        val currentTonality = zeroLesson.tonality()
                        iDiffChangeCallback.onSuccess(getExamDiff(guid, vbVocalRange, pair, currentTonality, midiFile))
                    }
                })
            }
            VocaberryLessonType.theVoice -> {
                val realm = CourseRepository.getInstance().extractVoiceShowFromRealmByGuid()
                val voiceHitsModel = realm.voice(guid)
                realm.midiFile(object : GenerateListener {
                    override fun generated(midiFile: VbMidiFile) {
                        val currentTonality = voiceHitsModel.tonality()
                        iDiffChangeCallback.onSuccess(getExamDiff(guid, vbVocalRange, pair, currentTonality, midiFile))
                    }
                }, guid)
            }
            VocaberryLessonType.additionalLessons -> {
                val lesson = CourseRepository.getInstance().extractLessonFromRealmByGuid(guid)
                if (lesson != null) {
                    if (lesson.exam != null) {
                        lesson.examMidiFile(object : GenerateListener {
                            override fun generated(midiFile: VbMidiFile) {
                                val currentTonality = lesson.currentTonality()
                                iDiffChangeCallback.onSuccess(getExamDiff(guid, vbVocalRange, pair, currentTonality, midiFile))
                            }
                        })
                    }
                }
            }
            else ->{}
        }
    }

    fun isHasConnectionHeadphones(typeExercise: TypeExercise, exerciseGuid: String): Boolean {
        // For the course from zero, the check covers every exercise of the day until that day is
        // marked finished. Exercises with no statistic are skipped, and any statistic recorded
        // without headphones makes the result false.
        if (typeExercise == TypeExercise.ExerciseZeroCourse) {
            val dayGuid = CourseRepository.getInstance().getDayGuid(exerciseGuid)
            if (dayGuid != null && !SharedPreferenceManager.getInstance().hasUidInFinished(dayGuid)) {
                val fbExercise = ArrayList(CourseRepository.getInstance().getListExercisesFromZero(exerciseGuid))
                fbExercise.forEach {
                    val statistic = (it as ExerciseFromZero).statistic ?: return@forEach
                    if (!statistic.isHasConnectHeadphone) {
                        return false
                    }
                }
            } else {
                // A null day guid, or a day already marked finished, counts as connected.
                return true
            }
        } else if (typeExercise == TypeExercise.LessonExercise || typeExercise == TypeExercise.HowItWorkExercise) {
            // For lessons, the finished check is made with the exercise guid as passed in, and
            // exercises without statistics are skipped as above.
            if (!SharedPreferenceManager.getInstance().hasUidInFinished(exerciseGuid)) {
                val fbExercise = ArrayList(CourseRepository.getInstance().getFbExercisesForLesson(exerciseGuid))
                fbExercise.forEach {
                    val statistic = (it as FbExercise).statistic ?: return@forEach
                    if (!statistic.isHasConnectHeadphone) {
                        return false
                    }
                }
            } else {
                return true
            }
        }
        // Any other exercise type, or no recorded statistic without headphones, gives true.
        return true
    }

    // True only when this exercise completes a day or lesson that was not finished before
    fun isSuccessFinish(typeExercise: TypeExercise, exerciseGuid: String, vbUserExerciseStatistic: VbUserExerciseStatistic?): Boolean {
        // Starts as true and is cleared by the first exercise that fails the successRate check.
        var isSuccess = true
        if (typeExercise == TypeExercise.ExerciseZeroCourse) {
            val dayGuid = CourseRepository.getInstance().getDayGuid(exerciseGuid)
            if (dayGuid != null && !SharedPreferenceManager.getInstance().hasUidInFinished(dayGuid)) {
                val fbExercise = ArrayList(CourseRepository.getInstance().getListExercisesFromZero(exerciseGuid))
                for (exercise in fbExercise) {
                    if (exercise.exerciseGuid.equals(exerciseGuid)) {
                        // The current exercise fails only when it has no stored statistic and the
                        // new average is below successRate. For example, with no stored statistic,
                        // a new average of 0 fails and 1 passes.
                        if (exercise.statistic == null && (vbUserExerciseStatistic?.averagePercent ?: 0) < successRate) {
                            isSuccess = false
                            break
                        }
                    } else {
                        // Every other exercise needs a stored average of at least successRate, and
                        // a missing statistic counts as 0.
                        if ((exercise.statistic?.averagePercent ?: 0) < successRate) {
                            isSuccess = false
                            break
                        }
                    }
                }
                if (isSuccess) {
                    // Writing the finished mark makes later calls for this day take the else
                    // branch and return false, so success is reported at most once per day.
                    SharedPreferenceManager.getInstance().saveFinishLessonOrDay(dayGuid)
                }
            } else {
                return false
            }
        } else if (typeExercise == TypeExercise.LessonExercise || typeExercise == TypeExercise.HowItWorkExercise) {
            val lesson = CourseRepository.getInstance().getFbLessonCopy(exerciseGuid)
            // getFbLessonCopy is forced non-null, so an exercise guid without a lesson throws
            // here.
            val lessonGuid = lesson!!.guid
            Log.e(GameActivityPresenter::class.simpleName, "lesson guid: $lessonGuid")
            if (!SharedPreferenceManager.getInstance().hasUidInFinished(lessonGuid)) {
                val fbExercise = ArrayList(CourseRepository.getInstance().getFbExercisesForLesson(exerciseGuid))
                for (exercise in fbExercise) {
                    if ((exercise as FbExercise).guid.equals(exerciseGuid)) {
                        if (exercise.statistic == null && (vbUserExerciseStatistic?.averagePercent ?: 0) < successRate) {
                            isSuccess = false
                            break
                        }
                    } else {
                        if ((exercise.statistic?.averagePercent ?: 0) < successRate) {
                            isSuccess = false
                            break
                        }
                    }
                }
                if (isSuccess) {
                    // The lesson guid, not the exercise guid, is what gets marked finished, and it
                    // is the same key checked at the start of this branch.
                    SharedPreferenceManager.getInstance().saveFinishLessonOrDay(lessonGuid)
                }
            } else {
                return false
            }
        } else {
            // Types other than the course from zero, lesson and how-it-works exercises never count
            // as a successful finish.
            return false
        }
        return isSuccess
    }
}

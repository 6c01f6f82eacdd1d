/*
 * Holds the state of one song-screen session: which exercises belong to it, which one is current,
 * and how its progress and results are reported. initParameters reads the launching Intent and
 * picks one of three modes (exercise-from-zero, course lesson or voice hit) from the extras it
 * carries, then getAllExercise fills listCurrentExercises, posts their GUIDs and makes one
 * exercise current. Making an exercise current fetches its MIDI file asynchronously, regenerates
 * it for the user's vocal range and examDiff, posts it on liveFbExercise and asks the view model
 * to show SongScreenFragment. The next-exercise queries and openNextExercise work by position in
 * listCurrentExercises. saveExercisePercent sends analytics, stores a VbUserExerciseStatistic
 * through CourseRepository and may open a congratulation dialog.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.repositories

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.domain.CurrentLocale
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.domain.firebase.MidiFileFetcher
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel
import ru.sollenix.vocaberry.domain.text.KaraokeText
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseAccuracy
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.repository.RealmSelects
import ru.sollenix.vocaberry.sound.VbExerciseResult
import ru.sollenix.vocaberry.sound.VbMidiFile
import ru.sollenix.vocaberry.sound.VocaBerryEngine
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.game.GameActivityPresenter
import ru.sollenix.vocaberry.view.game.KaraokeTextAdapter
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType
import ru.sollenix.vocaberry.view.mainnew.models.TypeExercise
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel
import ru.sollenix.vocaberry.view.mainnew.songScreen.SongScreenViewModel
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ISongScreenViewModel
import ru.sollenix.vocaberry.view.mainnew.songScreen.ui.SongScreenFragment
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs

/**
 * iSongScreenViewModel receives UI callbacks, gameActivityPresenter judges and records results,
 * and sharedPrefs supplies the locale used by getLessonFullName.
 */
class ExercisesRepository(
    var iSongScreenViewModel: ISongScreenViewModel,
    var gameActivityPresenter: GameActivityPresenter,
    var sharedPrefs: SharedPrefs
) {

    /**
     * The exercise on screen; the navigation methods find it in listCurrentExercises with indexOf,
     * so it is expected to be one of that list's elements.
     */
    var currentExercise: FbExercise? = null
        private set
    /**
     * Assigned only when the Intent has "lesson_guid"; finishExercise reads it in the lesson
     * branch, where Kotlin throws UninitializedPropertyAccessException if it was never set.
     */
    lateinit var fbLessonGuid: String
        private set
    /**
     * Initialized only through createKaraokeTextAdapter.
     */
    lateinit var karaokeTextAdapter: KaraokeTextAdapter
    /**
     * Set by the init method for the chosen mode; the next-exercise queries only handle fromZero
     * and lessons and return their defaults for any other value.
     */
    var vocaberryLessonType: VocaberryLessonType? = null
    /**
     * Not assigned here; sendEventAboutExerciseState reads it with !!, and an exception there is
     * caught and reported as an analytics error.
     */
    var currentMidi: VbMidiFile? = null
    /**
     * Difficulty value handed to generateMidiByType; it is 0 when the Intent has no "examDiff",
     * and restart replaces it.
     */
    private var examDiff = 0
    /**
     * Non-null only in voice-hit mode; isVoiceHit tests it.
     */
    private var voiceHit: VoiceHitsModel? = null
    private var lessonGuid: String? = null
    private var lang: String? = null
    /**
     * Non-null only in from-zero mode; isLessonFromZero and exerciseType test it.
     */
    private var exerciseFromZeroModel: ExerciseFromZeroModel? = null
    /**
     * Set only by initExerciseLesson; a null value sends initTitle to the voice-hit branch.
     */
    private var fbLesson: FbLesson? = null
    private var sectionName: String? = null
    /**
     * Exercises in session order, appended by getAllExercise; their positions drive the
     * next-exercise, last-exercise and progress logic.
     */
    private val listCurrentExercises: MutableList<FbExercise> = ArrayList()

    /**
     * One GUID per exercise in session order, posted by getAllExercise.
     */
    val liveCountExercise: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    /**
     * Posted with postValue once the MIDI has been regenerated, since that happens inside a fetch
     * callback.
     */
    val liveFbExercise: MutableLiveData<FbExercise?> = MutableLiveData(null)
    var liveTitle: MutableLiveData<String> = MutableLiveData("")

    /**
     * Sends the finish event, chooses the exercise GUID and TypeExercise for the current mode,
     * builds the statistic, records it with the presenter and CourseRepository, and may open the
     * congratulation dialog.
     */
    private fun finishExercise(vbEngine: VocaBerryEngine, exercise: FbExercise, result: VbExerciseResult) {
        sendEventAboutExerciseState(
            vbEngine, AnalyticEvents.EventExerciseState.finish
        )
        val vbUserExerciseAccuracy =
            VbUserExerciseAccuracy(result.exerciseAccuracy().tonePercent(), result.exerciseAccuracy().tempoPercent())
        var typeExerciseType: TypeExercise? = null
        var exerciseGuid: String
        var courseLessonName = ""
        // Voice hits leave typeExerciseType null, so the success and headphone checks below are
        // skipped and alert stays false.
        if (isVoiceHit) {
            exerciseGuid = voiceHit?.guId ?: ""
        } else if (isLessonFromZero) {
            exerciseGuid = exerciseFromZeroModel!!.exerciseGuid
            typeExerciseType = TypeExercise.ExerciseZeroCourse
            val lessonFromZero = CourseRepository.getInstance().getLessonFromZeroCopy(exerciseGuid)
            if (lessonFromZero != null) courseLessonName = lessonFromZero.dayNumber
        } else {
            exerciseGuid = currentExercise?.guid ?: ""
            // One fixed lesson GUID marks its exercises as HowItWorkExercise; exercises of every
            // other lesson are LessonExercise.
            typeExerciseType = if (fbLessonGuid == "9B3970A289CC415E940891929A751F81")
                TypeExercise.HowItWorkExercise
            else TypeExercise.LessonExercise
            val fbLesson = CourseRepository.getInstance().getFbLessonCopy(exerciseGuid)
            if (fbLesson != null) courseLessonName = fbLesson.name
        }
        // Counts only vocal notes that carry text; hitNotes turns the tone and tempo accuracy into
        // a hit count out of that total.
        val lengthNotesText: Int = exercise.midiFile().vocalNotesWithText().size
        val exHitNotesFromAcc = vbUserExerciseAccuracy.hitNotes(lengthNotesText)

        val exerciseFinished = System.currentTimeMillis()
        val duration = vbEngine.durationInMs()
        // Milliseconds become whole seconds, then are halved with integer division: 95,000 ms
        // gives 95, then 47.
        var signDurationInSecond: Int = (duration / 1000).toInt()

        signDurationInSecond /= 2
        val averagePercent = result.exerciseAccuracy().percent()
        val userExerciseStatic = VbUserExerciseStatistic(
            exerciseGuid,
            lengthNotesText,
            exHitNotesFromAcc,
            exerciseFinished,
            signDurationInSecond,
            averagePercent,
            System.currentTimeMillis()
        )

        gameActivityPresenter.analysisFinishLesson(exercise.guid, userExerciseStatic)
        gameActivityPresenter.analysisStartLesson(exercise.guid, userExerciseStatic)

        // For a typed exercise the presenter decides whether this run counts as a successful
        // finish.
        val alert = if (typeExerciseType != null)
            gameActivityPresenter.isSuccessFinish(typeExerciseType, exerciseGuid, userExerciseStatic) else false
        CourseRepository.getInstance().setUserExerciseStatistic(userExerciseStatic)

        // Voice hits have no exercise type
        val isHeadphones = if (typeExerciseType != null)
            gameActivityPresenter.isHasConnectionHeadphones(typeExerciseType, exerciseGuid) else false
        // Attaches the statistic to the exercise object itself, so later reads of currentExercise
        // see this run.
        currentExercise?.statistic = userExerciseStatic

        // alert can only be true when typeExerciseType was non-null, which is what makes the !!
        // below hold.
        if (alert) {
            val congratulationEvent = gameActivityPresenter.getCongratulationEvent(typeExerciseType!!)
            if (congratulationEvent != null) {
                iSongScreenViewModel.onShowCongratulationsAlertDialog(
                    congratulationEvent, courseLessonName, isHeadphones
                )
            }
        }
    }

    /**
     * Name sent with the finish event: the day title in from-zero mode, the performer for a voice
     * hit, otherwise the lesson name, with an empty string when a lookup finds nothing.
     */
    private fun getCurrentLessonName(): String {
        if (isLessonFromZero) {
            val lessonFromZero = CourseRepository.getInstance()
                .getLessonFromZeroCopy(exerciseFromZeroModel!!.exerciseGuid)
            return lessonFromZero?.dayTitle ?: ""
        }
        if (isVoiceHit) return voiceHit?.performer ?: ""

        val lesson = CourseRepository.getInstance().getFbLessonCopy(currentExercise?.guid)
        return lesson?.name ?: ""
    }

    /**
     * Linear scan of the lesson's exercise models by GUID; returns null when none matches.
     */
    private fun getExerciseModel(fbLesson: FbLesson, currentExercise: FbExercise): ExerciseModel? {
        val exerciseViewModelHolder = CourseRepository.getInstance()
            .getExercises(fbLesson.guid)
        for (exerciseModel in exerciseViewModelHolder.exerciseModelList) {
            if (exerciseModel.exerciseGuid == currentExercise.guid) {
                return exerciseModel
            }
        }
        return null
    }

    /**
     * With no text for the current locale, the lyrics are parsed from the kar data, and an
     * exception is logged and turns into empty text. A "midi" exercise uses its midiText, and
     * other types use it only when it has no slash or backslash. For example, type "KAR" with
     * midiText "a/b" skips both midiText branches and is parsed from kar data, while any other
     * type ends with empty text.
     */
    private fun getKaraokeText(exercise: FbExercise): KaraokeText {
        val currentLocale = CurrentLocale(App.getInstance() as Context)
        val exerciseText = exercise.getTextByLangCode(currentLocale.code())
        if (exerciseText == null) {
            return try {
                KaraokeText.fromKarTextForRecycler(exercise.midiFile())
            } catch (e: Exception) {
                Log.e(SongScreenViewModel::class.java.simpleName, e.toString())
                KaraokeText.empty()
            }
        }
        val midiText = exerciseText.midiText
        if (midiText != null) {
            if (exercise.exerciseType.equals("midi", ignoreCase = true)) {
                return KaraokeText.fromMidiText(exercise.midiFile(), midiText)
            } else if (!midiText.contains("/") && !midiText.contains("\\")) {
                return KaraokeText.fromMidiText(exercise.midiFile(), midiText)
            }
        }
        return if (exercise.exerciseType.equals("kar", ignoreCase = true)) {
            KaraokeText.fromKarTextForRecycler(exercise.midiFile())
        } else {
            KaraokeText.empty()
        }
    }

    /**
     * Only called when the Intent has "exercise_from_zero"; the cast throws if that extra is not
     * an ExerciseFromZeroModel.
     */
    private fun initExerciseFromZero(intent: Intent) {
        exerciseFromZeroModel = intent.getSerializableExtra("exercise_from_zero") as ExerciseFromZeroModel
        lang = intent.getStringExtra("lang")
        examDiff = intent.getIntExtra("examDiff", 0)
        lessonGuid = intent.getStringExtra("lesson_guid")
        sectionName = intent.getStringExtra("section_name")
        vocaberryLessonType = VocaberryLessonType.fromZero
    }

    /**
     * A "type" other than LESSON or ADDITIONAL_LESSON leaves vocaberryLessonType unchanged. The !!
     * throws when no lesson contains the GUID, and currentExercise stays null when the lesson
     * lacks that exercise.
     */
    private fun initExerciseLesson(intent: Intent) {
        val exerciseGuid = intent.getStringExtra("exerciseGuid")
        examDiff = intent.getIntExtra("examDiff", 0)
        lessonGuid = intent.getStringExtra("lesson_guid")
        val lessonType = intent.getStringExtra("type")
        if (lessonType == "LESSON") {
            vocaberryLessonType = VocaberryLessonType.lessons
        } else if (lessonType == "ADDITIONAL_LESSON") {
            vocaberryLessonType = VocaberryLessonType.additionalLessons
        }
        fbLesson = CourseRepository.getInstance().getLessonWithExerciseGuid(exerciseGuid)
        currentExercise = fbLesson!!.exercises.firstOrNull { it.guid == exerciseGuid }
    }

    /**
     * The title comes from the from-zero exercise title, the voice hit description or the lesson's
     * exercise model name, and is an empty string when the lookup finds nothing.
     */
    private fun initTitle(currentExercise: FbExercise) {
        var titleText = ""
        if (exerciseFromZeroModel != null) {
            val exerciseFromZero = CourseRepository.getInstance().getExerciseFromZero(currentExercise.guid)
            if (exerciseFromZero != null) {
                titleText = exerciseFromZero.exerciseTitle ?: ""
            }
        } else if (fbLesson == null) {
            if (voiceHit != null) titleText = voiceHit!!.description
        } else {
            val exerciseModel = getExerciseModel(fbLesson!!, currentExercise)
            if (exerciseModel != null) {
                titleText = exerciseModel.exerciseName ?: ""
            }
        }
        setTitle(titleText)

    }

    /**
     * Like initExerciseFromZero, the cast assumes the "voice_hit" extra holds a VoiceHitsModel.
     */
    private fun initVoiceHit(intent: Intent) {
        voiceHit = intent.getSerializableExtra("voice_hit") as VoiceHitsModel
        examDiff = intent.getIntExtra("examDiff", 0)
        lessonGuid = intent.getStringExtra("lesson_guid")
        vocaberryLessonType = VocaberryLessonType.theVoice
    }

    private val isLessonFromZero: Boolean
        private get() = exerciseFromZeroModel != null

    /**
     * saveExercisePercent passes an exercise GUID here; the !! throws when no from-zero lesson
     * holds that exercise.
     */
    private fun logFinishExerciseFromZeroEvent(guidLesson: String) {
        val lessonFromZero = RealmSelects().getLessonWithExerciseFromZeroGuid(guidLesson)!!
        val exercise = lessonFromZero.getExerciseByGuid(guidLesson)
        AnalyticEvents.getInstance().logExerciseFromZeroCompleted(
            exercise.exerciseGuid, exercise.exerciseTitle, lessonFromZero.dayTitle
        )
    }

    /**
     * Re-fetches and regenerates the MIDI with the current examDiff and posts the exercise again;
     * unlike setCurrentMidi it does not replace the fragment, and YOUTUBE exercises are skipped.
     */
    private fun restartExercise() {
        if (currentExercise != null && currentExercise!!.exerciseType != "YOUTUBE") {
            currentExercise?.midiFile(
                object : MidiFileFetcher {
                    override fun fetched(midiFile: VbMidiFile) {
                        currentExercise!!.setLastChangedMidiFile(midiFile)
                        if (currentExercise != null) {
                            currentExercise?.generateMidiByType(
                                CourseRepository.getInstance().vocalRange,
                                examDiff
                            )
                        }
                        if (currentExercise != null) {
                            Log.e(ExercisesRepository::class.java.simpleName, "update")
                            liveFbExercise.postValue(currentExercise)
                        }
                    }
                })
        }
    }

    /**
     * Collects playback metrics for the analytics event; seconds are whole seconds from integer
     * division. Any exception, such as a null currentMidi or a failing sendExerciseGuid, is caught
     * and sent as an error, so the finish flow goes on.
     */
    private fun sendEventAboutExerciseState(vbEngine: VocaBerryEngine, state: AnalyticEvents.EventExerciseState) {
        try {
            val lessonName = getLessonFullName()
            val exerciseGuid = sendExerciseGuid
            val actualPlayTimeInSec = vbEngine.progressInMs / 1000
            val duration = vbEngine.durationInMs().toInt() / 1000
            val bpm = currentMidi!!.bpm
            val countNotes = currentMidi!!.vocalNoteList().size
            val isHeadphones = App.getInstance().isHeadphonesIsConnect
            val signDurationInSecond = vbEngine.signDurationSec.toInt()
            val currentExAcc = vbEngine.vbExerciseResult.exerciseAccuracy().percent().toInt()
            when (state) {
                AnalyticEvents.EventExerciseState.close -> AnalyticEvents.getInstance().sendCloseExercise(
                    actualPlayTimeInSec,
                    isHeadphones,
                    duration,
                    bpm.toInt(),
                    countNotes,
                    lessonName,
                    exerciseGuid,
                    signDurationInSecond
                )
                AnalyticEvents.EventExerciseState.finish -> AnalyticEvents.getInstance().sendFinishExercise(
                    currentExAcc,
                    isHeadphones,
                    duration,
                    bpm.toInt(),
                    countNotes,
                    lessonName,
                    exerciseGuid,
                    signDurationInSecond,
                    getCurrentLessonName()
                )
                else -> {
                }
            }
        } catch (e: Exception) {
            AnalyticEvents.getInstance().sendingError(e.message)
        }
    }

    /**
     * Sets the title first; a YOUTUBE exercise only switches the screen container, while any other
     * type loads its MIDI asynchronously and setCurrentMidi finishes the switch in the callback.
     */
    private fun setCurrentExercise(currentExercise: FbExercise?) {
        this.currentExercise = currentExercise
        initTitle(currentExercise!!)
        if (this.currentExercise == null || this.currentExercise!!.exerciseType == "YOUTUBE") {
            iSongScreenViewModel.setStateContainerByExerciseType(this.currentExercise!!.exerciseType)
        } else {
            this.currentExercise?.midiFile(object : MidiFileFetcher {
                override fun fetched(midiFile: VbMidiFile) {
                    this@ExercisesRepository.currentExercise?.setLastChangedMidiFile(midiFile)
                    setCurrentMidi()
                }
            })
        }
    }

    /**
     * The MIDI is regenerated before liveFbExercise is posted, so observers receive the adjusted
     * notes, and the fragment is replaced after that post.
     */
    private fun setCurrentMidi() {
        if (currentExercise != null) {
            currentExercise?.generateMidiByType(
                CourseRepository.getInstance().vocalRange, examDiff
            )
        }
        if (currentExercise != null) {
            liveFbExercise.postValue(currentExercise)
            iSongScreenViewModel.replaceFragment(SongScreenFragment())
        }
    }

    private fun setTitle(title: String) {
        liveTitle.postValue(title)
    }

    /**
     * Stores the adapter as well as returning it, which is what initializes the lateinit
     * karaokeTextAdapter.
     */
    fun createKaraokeTextAdapter(exercise: FbExercise): KaraokeTextAdapter {
        val adapter = KaraokeTextAdapter(getKaraokeText(exercise), 4)
        karaokeTextAdapter = adapter
        return adapter
    }

    /**
     * Builds the session list for the mode chosen in initParameters and makes the starting
     * exercise current.
     */
    fun getAllExercise() {
        var lessonExercises: List<FbExercise>? = null
        if (exerciseFromZeroModel != null) {
            val list = CourseRepository.getInstance()
                .getAllExerciseFromZero(exerciseFromZeroModel!!.exerciseGuid)

            val itemsId: MutableList<String> = ArrayList()
            var startExercise: FbExercise? = null
            // From-zero entries are copied into new FbExercise objects with their local MIDI link,
            // and the start is the copy whose GUID matches the launching model.
            for (exercise in list) {
                itemsId.add(exercise.exerciseGuid)
                val newFbExercise = FbExercise(
                    exercise.exerciseGuid,
                    null,
                    exercise.midiWebUrl,
                    exercise.generationType,
                    exercise.type
                )
                newFbExercise.setMidiLocalLink(exercise.midiLocalLink)
                listCurrentExercises.add(newFbExercise)
                if (newFbExercise.guid == exerciseFromZeroModel!!.exerciseGuid) {
                    startExercise = newFbExercise
                }
            }
            liveCountExercise.postValue(itemsId)
            // With no matching GUID, no exercise becomes current and no MIDI is loaded.
            if (startExercise != null) {
                setCurrentExercise(startExercise)
            }
        } else if (voiceHit != null) {
            val voiceHits = CourseRepository.getInstance().extractVoiceShowFromRealmByGuid()
            val voice = voiceHits.voice(voiceHit!!.guId)
            val itemsId: MutableList<String> = ArrayList()
                // A voice hit becomes a single exercise built with fixed "EXAM" and "KAR" values.
                // It is posted and added to listCurrentExercises.
                val fbExercise = FbExercise(voice.guId, null, voice.midiWebUrl, "EXAM", "KAR")
                fbExercise.setMidiLocalLink(voice.midiLocalLink)
                itemsId.add(fbExercise.guid)
                listCurrentExercises.add(fbExercise)

            liveCountExercise.postValue(itemsId)
            setCurrentExercise(fbExercise)
        } else {
            // Lesson mode keeps the lesson's own exercise objects, so the currentExercise found by
            // initExerciseLesson is set again here to load its title and MIDI.
            if (fbLesson != null) lessonExercises = fbLesson!!.exercises
            val itemsId: MutableList<String> = ArrayList()
            if (lessonExercises != null) {
                for (fbExercise in lessonExercises) {
                    itemsId.add(fbExercise.guid)
                    listCurrentExercises.add(fbExercise)
                }
            }
            liveCountExercise.postValue(itemsId)
            if (currentExercise != null) {
                setCurrentExercise(currentExercise)
            }
        }
    }

    /**
     * "exerciseFromZero" only in from-zero mode, otherwise an empty string.
     */
    val exerciseType: String
        get() = if (exerciseFromZeroModel != null) {
            "exerciseFromZero"
        } else ""

    /**
     * Joins lesson and exercise names with "-". Kotlin turns a null left operand into the text
     * "null", so a missing lesson gives "null-" followed by the exercise name.
     */
    fun getLessonFullName(): String {
        return if (isLessonFromZero) {
            val lessonFromZero = CourseRepository.getInstance()
                .getLessonFromZeroCopy(exerciseFromZeroModel!!.exerciseGuid)
            lessonFromZero?.dayTitle + "-" + exerciseFromZeroModel!!.exerciseName
        } else if (isVoiceHit) {
            voiceHit?.performer + "-" + voiceHit?.description
        } else {
            val lesson = CourseRepository.getInstance().getFbLessonCopy(currentExercise?.guid)
            // Uses the locale from sharedPrefs, while getKaraokeText uses CurrentLocale.
            val exerciseText = currentExercise?.getTextByLangCode(sharedPrefs.locale)
            lesson?.name + "-" + (exerciseText?.name ?: "")
        }
    }

    /**
     * Same choice of name as getCurrentLessonName.
     */
    val lessonName: String
        get() = if (isLessonFromZero) {
            val lessonFromZero = CourseRepository.getInstance()
                .getLessonFromZeroCopy(exerciseFromZeroModel!!.exerciseGuid)
            lessonFromZero?.dayTitle ?: ""
        } else if (isVoiceHit) {
            voiceHit?.performer ?: ""
        } else {
            val lesson = CourseRepository.getInstance().getFbLessonCopy(currentExercise?.guid)
            lesson?.name ?: ""
        }

    /**
     * Reads the exercise after the current one by position; at the last exercise, or in modes
     * other than fromZero and lessons, the result is an empty string.
     */
    fun getNextExerciseDescription(): String {
        var exerciseDescription = ""
        if (currentExercise != null) {
            val currentExerciseIndex = listCurrentExercises.indexOf(currentExercise)
            if (listCurrentExercises.size > currentExerciseIndex + 1) {
                val nextExercise = listCurrentExercises[currentExerciseIndex + 1]

                if (vocaberryLessonType == VocaberryLessonType.fromZero) {
                    val exerciseFromZero = CourseRepository.getInstance().getExerciseFromZero(nextExercise.guid)
                    exerciseDescription = exerciseFromZero.description
                } else if (vocaberryLessonType == VocaberryLessonType.lessons) {
                    val exerciseModel = getExerciseModel(fbLesson!!, nextExercise)
                    if (exerciseModel != null) {
                        exerciseDescription = exerciseModel.exerciseDescription ?: ""
                    }
                }
            }
        }
        return exerciseDescription
    }

    /**
     * From-zero uses the stored average and falls back to 0, so averagePercent 87 gives "87%";
     * lessons use exerciseProgress; every other case gives "0%".
     */
    fun getNextExercisePercent(): String {
        if (currentExercise != null) {
            val currentExerciseIndex = listCurrentExercises.indexOf(currentExercise)
            if (listCurrentExercises.size > currentExerciseIndex + 1) {
                val nextExercise = listCurrentExercises[currentExerciseIndex + 1]

                if (vocaberryLessonType == VocaberryLessonType.fromZero) {
                    val exerciseFromZero = CourseRepository.getInstance().getExerciseFromZero(nextExercise.guid)
                    val lastPercent = exerciseFromZero.statistic?.averagePercent ?: 0
                    return "$lastPercent%"
                } else if (vocaberryLessonType == VocaberryLessonType.lessons) {
                    val exerciseModel = getExerciseModel(fbLesson!!, nextExercise)
                    if (exerciseModel != null) {
                        return "${exerciseModel.exerciseProgress}%"
                    }
                }
            }
        }
        return "0%"
    }

    /**
     * Same lookup as getNextExerciseDescription, returning the title, or an empty string when
     * nothing is found.
     */
    fun getNextExerciseTitle(): String {
        if (currentExercise != null) {
            val currentExerciseIndex = listCurrentExercises.indexOf(currentExercise)
            if (listCurrentExercises.size > currentExerciseIndex + 1) {
                val nextExercise = listCurrentExercises[currentExerciseIndex + 1]

                if (vocaberryLessonType == VocaberryLessonType.fromZero) {
                    val exerciseFromZero = CourseRepository.getInstance().getExerciseFromZero(nextExercise.guid)
                    return exerciseFromZero.exerciseTitle
                } else if (vocaberryLessonType == VocaberryLessonType.lessons) {
                    val exerciseModel = getExerciseModel(fbLesson!!, nextExercise)
                    if (exerciseModel != null) {
                        return exerciseModel.exerciseName
                    }
                }
            }
        }
        return ""
    }

    /**
     * Throws through !! when the mode's source is missing, for example lesson mode without a
     * current exercise.
     */
    val sendExerciseGuid: String
        get() {
            return if (isLessonFromZero) {
                exerciseFromZeroModel!!.exerciseGuid
            } else if (isVoiceHit) {
                voiceHit!!.guId
            } else {
                currentExercise!!.guid
            }
        }

    /**
     * Sets up the session; extras are checked in this order, so "exercise_from_zero" wins over
     * "type", which wins over "voice_hit". fbLessonGuid is read on its own, whatever the mode.
     */
    fun initParameters(intent: Intent) {

        if (intent.hasExtra("lesson_guid")) fbLessonGuid = intent.getStringExtra("lesson_guid")!!
        if (intent.hasExtra("exercise_from_zero")) {
            initExerciseFromZero(intent)
        } else if (intent.hasExtra("type")) {
            initExerciseLesson(intent)
        } else if (intent.hasExtra("voice_hit")) {
            initVoiceHit(intent)
        }
        getAllExercise()
    }

    /**
     * Compares GUIDs with the final list entry; false when there is no current exercise.
     */
    val isLastExercise: Boolean
        get() {
            val exerciseGuid = if (currentExercise != null) currentExercise!!.guid else null
            if (exerciseGuid != null) return exerciseGuid == listCurrentExercises[listCurrentExercises.size - 1].guid
            return false
        }

    val isVoiceHit: Boolean
        get() = voiceHit != null

    /**
     * Marks the current exercise as 100 percent done and moves to the next one; at the last
     * exercise it does nothing.
     */
    fun openNextExercise() {
        if (currentExercise != null) {
            val indexExercise = listCurrentExercises.indexOf(currentExercise)
            if (listCurrentExercises.size - 1 >= indexExercise + 1) {
                val mCurrentExercise = listCurrentExercises[indexExercise]
                iSongScreenViewModel.setProgressExercise(100, mCurrentExercise)
                setCurrentExercise(listCurrentExercises[indexExercise + 1])
            }
        }
    }

    /**
     * Stores the new difficulty before restartExercise, which reads examDiff while regenerating.
     */
    fun restart(examDiff: Int) {
        this.examDiff = examDiff
        restartExercise()
    }

    /**
     * From-zero mode logs its completion event before finishExercise runs the shared finish flow.
     */
    fun saveExercisePercent(engine: VocaBerryEngine, exercise: FbExercise, exerciseResult: VbExerciseResult) {
        val vbUserExerciseAccuracy =
            VbUserExerciseAccuracy(
                engine.vbExerciseResult.exerciseAccuracy().tonePercent(),
                engine.vbExerciseResult.exerciseAccuracy().tempoPercent()
            )
        if (isLessonFromZero) {
            logFinishExerciseFromZeroEvent(exercise.guid)
        }
        finishExercise(engine, exercise, exerciseResult)
    }

    /**
     * Marks every exercise before the current one as 100 percent and stops at the current one: for
     * A, B, C with C current, only A and B are marked.
     */
    fun setProgressLastExercise() {
        if (currentExercise != null) {
            for (exercise in listCurrentExercises) {
                if (exercise.guid == currentExercise!!.guid) break
                iSongScreenViewModel.setProgressExercise(100, exercise)
            }
        }
    }
}

/*
 * Sits between a song-screen view and an exercise repository, relaying exercise state, results,
 * voice-record actions and subscription status between them. initPresenter must run first: it
 * attaches the view, builds the lateinit helpers and starts the subscription check. Most members
 * forward to the nullable view through safe calls, so they do nothing while no view is attached,
 * or read from the exercise repository. Finishing an exercise stops the engine, stores the
 * accuracy percent in shared prefs under the exercise guid, fills the result repository and swaps
 * in the result fragment. Playback-time updates are throttled to one batch per 500 ms.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.MotionEvent

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.domain.C
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.sound.ExerciseRecord
import ru.sollenix.vocaberry.sound.VbExerciseResult
import ru.sollenix.vocaberry.sound.VbMidiFile
import ru.sollenix.vocaberry.sound.VocaBerryEngine
import ru.sollenix.vocaberry.utils.EventCongratulations
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.game.GameActivityPresenter
import ru.sollenix.vocaberry.view.game.event.CurrentTimeChangedEvent
import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.IVideoExerciseView
import ru.sollenix.vocaberry.view.mainnew.models.ChangedSongTotalPercent
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.GetterPercentCallback
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IDiffChangeCallback
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IRecordFileSaveCallback
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IRecordFileShareCallback
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IRecordFileUtil
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ISongScreenViewModel
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ITimerTickCallback
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ResultExerciseRepository
import ru.sollenix.vocaberry.view.mainnew.songScreen.repositories.ExercisesRepository
import ru.sollenix.vocaberry.view.mainnew.songScreen.repository.BillingRepository
import ru.sollenix.vocaberry.view.mainnew.songScreen.repository.MasterStringUtil
import ru.sollenix.vocaberry.view.mainnew.songScreen.ui.SongScreenFragment
import ru.sollenix.vocaberry.view.mainnew.songScreen.ui.SongScreenResultFragment
import ru.sollenix.vocaberry.view.mainnew.songScreen.utils.RecordFileUtil
import ru.sollenix.vocaberry.view.mainnew.songScreen.utils.TimerUtil
import ru.sollenix.vocaberry.view.mainnew.utils.LocaleUtils
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs

/**
 * It is handed to ExercisesRepository as its ISongScreenViewModel, so the repository can call the
 * overridden members, and each of these forwards to the view.
 */
class SongScreenViewModel : ViewModel(), ISongScreenViewModel {

    /**
     * Every use goes through a safe call, so view updates are skipped while this is null, both
     * before initPresenter and whenever the view has not been set.
     */
    private var iSongScreenView: ISongScreenView? = null
    /**
     * This and the other lateinit helpers are assigned only in initPresenter. Touching them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var exerciseRepository: ExercisesRepository
    private lateinit var sharedPrefs: SharedPrefs
    /**
     * Unlike the lateinit helpers, this is built when the view model is constructed, so it already
     * exists before initPresenter runs.
     */
    private val billRepository: BillingRepository = BillingRepository(
        App.getInstance().getBillingForDevice()
    )

    private lateinit var masterStringUtil: MasterStringUtil
    private lateinit var resultExercisesRepository: ResultExerciseRepository
    private lateinit var recordFileUtil: RecordFileUtil
    private lateinit var timerUtil: TimerUtil
    val liveActivityScreenOrientationState = MutableLiveData<Int>()
    /**
     * It stays false until checkSubscribe delivers a non-null result.
     */
    private var liveHasSubs: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * It holds the subscription from checkSubscribe, and dispose() clears it. RxJava disposes
     * anything added to a CompositeDisposable after it has been disposed, so calling
     * checkSubscribe after dispose() delivers nothing.
     */
    var compositeDisposable = CompositeDisposable()
    var iVideoScreenView: IVideoExerciseView? = null
    /**
     * This is set from outside. getCurrentAndLastProgress and finishCurrentExercise read it.
     */
    var engine: VocaBerryEngine? = null

    /**
     * It starts at construction time, so sentDate calls made within 500 ms of construction are
     * dropped.
     */
    private var lastSendEventTime: Long = System.currentTimeMillis()

    /**
     * sharedPrefs has to exist before ExercisesRepository is created, because it is passed into
     * the repository's constructor. checkSubscribe runs last, once every helper is ready.
     */
    fun initPresenter(iSongScreenView: ISongScreenView) {
        this.iSongScreenView = iSongScreenView
        sharedPrefs = SharedPrefs(App.context(), LocaleUtils(App.context()))
        exerciseRepository =
            ExercisesRepository(
                iSongScreenViewModel = this,
                gameActivityPresenter = GameActivityPresenter(),
                sharedPrefs = sharedPrefs
            )
        masterStringUtil = MasterStringUtil()
        resultExercisesRepository = ResultExerciseRepository()
        recordFileUtil = RecordFileUtil()
        timerUtil = TimerUtil()
        checkSubscribe()
    }
    /**
     * Method for initialising live sub status
     */
    fun checkSubscribe() {
        // The billing check runs on the io scheduler, and its result is observed on the Android
        // main thread.
        compositeDisposable.add(billRepository.checkSubs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // A null result is ignored, so the live value keeps whatever it last held.
                it?.let { liveHasSubs.postValue(it) }
            }, Consumer {
                // On error only a non-null message is logged, and liveHasSubs keeps its previous
                // value.
                it.message?.let { msg ->
                    Log.e(SongScreenViewModel::class.java.simpleName, msg)
                }
            }))
    }
    /**
     * Method for getting live sub status
     * @return true/false
     */
    fun getLiveHasSubs(): LiveData<Boolean> = liveHasSubs
    /**
     * Method for requesting a new diff for the current lesson and restarting with it
     */
    fun changeDiff() {
        val presenter = exerciseRepository.gameActivityPresenter
        // Only a non-null diff triggers a restart, first of the repository and then of the view. A
        // null diff leaves the current exercise running.
        presenter.getDiff(exerciseRepository.fbLessonGuid,
            exerciseRepository.vocaberryLessonType,
            object : IDiffChangeCallback {
                override fun onSuccess(newDiff: Int?) {
                    newDiff?.let {
                        exerciseRepository.restart(it)
                        iSongScreenView?.restart()
                    }
                }
            })
    }

    override fun onShowCongratulationsAlertDialog(
        eventCongratulations: EventCongratulations,
        name: String,
        isHasConnectionHeadphones: Boolean
    ) {
        iSongScreenView?.onShowCongratulationAlertDialog(
            eventCongratulations, name,
            isHasConnectionHeadphones
        )
    }

    fun hideKonffeti() = iSongScreenView?.hideKonffetti()

    fun changeOrientation(isFullScreen: Boolean) = iSongScreenView?.changeOrientation(isFullScreen)


    fun createKaraokeTextAdapter(exercise: FbExercise) =
        exerciseRepository.createKaraokeTextAdapter(exercise)

    fun getCurrentFbExercise() = exerciseRepository.currentExercise

    /**
     * It reads averagePercent, saves the exercise percent from the engine's result, then reads
     * averagePercent again and passes both values to the callback. Either value may be null. Any
     * exception, including a NullPointerException from a null engine or exercise, is logged, and
     * then the callback is not called.
     */
    fun getCurrentAndLastProgress(getterPercentCallback: GetterPercentCallback) {
        // This is read before saveExercisePercent runs so the callback can compare the values from
        // before and after the save.
        val lastPercentage = getCurrentFbExercise()?.statistic?.averagePercent
        try {
            exerciseRepository.saveExercisePercent(
                engine = engine!!,
                exercise = getCurrentFbExercise()!!,
                engine!!.vbExerciseResult
            )
            val newPercentage = getCurrentFbExercise()?.statistic?.averagePercent
            getterPercentCallback.onSuccessGetCurrentAndLastPercent(lastPercentage, newPercentage)

        } catch (e: Exception) {
            Log.e(SongScreenViewModel::class.java.simpleName, e.message ?: "")
        }
    }

    fun getExerciseType() = exerciseRepository.exerciseType

    fun getKaraokeTextAdapter() = exerciseRepository.karaokeTextAdapter

    fun getLessonName() = exerciseRepository.lessonName

    fun getSendExerciseGuid() = exerciseRepository.sendExerciseGuid

    fun getLiveFbExercise(): LiveData<FbExercise?> = exerciseRepository.liveFbExercise

    fun getLiveCountExercise(): MutableLiveData<List<String>> = exerciseRepository.liveCountExercise

    fun getGameActivityPresenter() = exerciseRepository.gameActivityPresenter
    /**
     * Method for getting midi file from a current exercise
     * @return current exercise Midi file
     */
    fun getMidiFile(): VbMidiFile? {
        return getCurrentFbExercise()?.midiFile()
    }


    val resultDescGood get() = masterStringUtil.getResultDescGood()
    val resultDescGreat get() = masterStringUtil.getResultDescGreat()
    val resultTitleGood get() = masterStringUtil.getResultTitleGood()
    val resultTitleGreat get() = masterStringUtil.getResultTitleGreat()
    val resultTitleOk get() = masterStringUtil.getResultTitleOk()
    val nextExerciseTitle get() = exerciseRepository.getNextExerciseTitle()
    val nextExerciseDescription get() = exerciseRepository.getNextExerciseDescription()
    fun isLastExercise() = exerciseRepository.isLastExercise


    /**
     * The duration in milliseconds is formatted as minutes and seconds. For example, 83000 gives
     * "01:23". There is no hour field, so 3600000 gives "00:00".
     */
    fun getWholeTime(duration: Long): String {
        val sdf = SimpleDateFormat("mm:ss")
        // The value is a duration, so it must not be shifted by the local time zone
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(duration))
    }

    fun isVoiceHit() = exerciseRepository.isVoiceHit

    fun getLiveTitle(): LiveData<String> = exerciseRepository.liveTitle

    fun getResultRecord() = resultExercisesRepository.getExerciseRecord()

    fun setLastExerciseProgress() = exerciseRepository.setProgressLastExercise()

    /**
     * Method for getting current exercise result
     * @return exercise result percentage
     */
    fun getResultPercent(): String {

        // The repository's percent gets a percent sign appended, for example 75 becomes "75%".
        return "${resultExercisesRepository.getPercent()}%"
    }

    fun getFullLessonName() = exerciseRepository.getLessonFullName()

    /**
     * Method for changing Fragment view
     * Based on state of a current exercise set appropriate container to Song Screen Fragment
     * @param fragmentView - fragment to be shown
     */
    override fun replaceFragment(fragmentView: Fragment) {
        // The container state is set only when a current exercise exists, but the fragment
        // replacement is passed to the view either way.
        exerciseRepository.currentExercise?.let {
            setStateContainerByExerciseType(exerciseType = it.type)
        }
        iSongScreenView?.replaceFragment(fragmentView)
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

    override fun addFragment(fragment: Fragment) {
        iSongScreenView?.addFragment(fragment)
    }

    /**
     * Method for setting Song Screen Container depending on exercise type of a current Exercise
     * @param exerciseType - the type of current exercise
     */
    override fun setStateContainerByExerciseType(exerciseType: String) {
        iSongScreenView?.exerciseLoadingSuccess(exerciseType)
    }

    /**
     * Method for initial data setting from the intent
     */
    fun initParameters(intent: Intent) {
        // The view switches to its loading state before the repository reads the intent.
        iSongScreenView?.loadingExercise()
        exerciseRepository.initParameters(intent)
    }

    fun openNextExercise() {
        iSongScreenView?.loadingExercise()
        // Clearing the flag lets startTimer run again for the next exercise.
        timerUtil.isFinishTime = false
        exerciseRepository.openNextExercise()
    }

    fun repeatSong() = iSongScreenView?.onBackFragment(SongScreenFragment())

    /**
     * Method for saving voice note
     * @param activity - application Activity
     */
    fun saveRecord(
        record: ExerciseRecord,
        activity: Activity,
        iRecordFileSaveCallback: IRecordFileSaveCallback
    ) {
        // The click event is sent before conversion starts, whatever the outcome.
        AnalyticEvents.getInstance().sendClickEvent("click_on_save")
        // On the save path, progress shows the download indicator. Failure hides it and shows the
        // message, and success only hides it. A share request is ignored here.
        recordFileUtil.convertFileForSave(
            record.pathToVoiceRecord,
            exerciseRepository.getLessonFullName(),
            activity,
            object : IRecordFileUtil {
                override fun onProgress() {
                    iRecordFileSaveCallback.showDownloadProgress()
                }

                override fun onFailure(message: String) {
                    iRecordFileSaveCallback.hideDownloadProgress()
                    iSongScreenView?.onShowMessage(message)
                }

                override fun onSuccess() {
                    iRecordFileSaveCallback.hideDownloadProgress()
                }

                override fun shareFile(filePath: String) {
                }

                override fun onSentMessage(message: String) {
                    iSongScreenView?.onShowMessage(message)
                }
            })
    }

    /**
     * Method for sharing voice note
     * @param activity - application Activity
     */

    fun shareFile(
        record: ExerciseRecord,
        activity: Activity,
        iRecordFileShareCallback: IRecordFileShareCallback
    ) {
        // On the share path, progress shows the share indicator. The converted file path and the
        // lesson's full name go to the view's shareFile together with the caller's callback.
        recordFileUtil.convertFileForShare(record.pathToVoiceRecord, activity,
            object : IRecordFileUtil {
                override fun onProgress() {
                    iRecordFileShareCallback.showShareProgress()
                }

                override fun onFailure(message: String) {
                    // Empty failure messages are not shown to the user.
                    if (message.isNotEmpty())
                        iSongScreenView?.onShowMessage(message)
                }

                override fun onSuccess() {

                }

                override fun shareFile(filePath: String) {

                    iSongScreenView?.shareFile(
                        filePath,
                        exerciseRepository.getLessonFullName(),
                        iRecordFileShareCallback
                    )
                }

                override fun onSentMessage(message: String) {
                    TODO("Not yet implemented")
                }
            })
    }

    /**
     * Method for showing Exercise Result fragment
     * Save exercise accuracy to application Storage
     */
    fun finishCurrentExercise(result: VbExerciseResult) {
        // The engine is paused and then stopped, and both steps are skipped when no engine is set.
        engine?.pause()
        engine?.stop()
        iSongScreenView?.sendEventAboutExerciseState(AnalyticEvents.EventExerciseState.finish)
        // The percent is written to prefs before the result repository is filled and the result
        // fragment is shown.
        saveSongTotalPercent(result.exerciseAccuracy().percent())
        resultExercisesRepository.initParameters(
            exerciseRepository.currentExercise,
            result
        )

        // This goes through replaceFragment rather than the view directly, so the container state
        // for the exercise type is also updated.
        replaceFragment(SongScreenResultFragment())
    }

    /**
     * It reads the stored object, sets the entry for the current exercise guid and writes the
     * object back. For example, an accuracy of 87 is stored as "87" and replaces any earlier value
     * for that guid, while entries for other guids are kept.
     */
    private fun saveSongTotalPercent(percent: Long){
        val songTotalPercent = sharedPrefs.songTotalPercent
        if (songTotalPercent!=null){
            val hashMap = songTotalPercent.hashMap
            hashMap[getSendExerciseGuid()]=percent.toString()
            songTotalPercent.hashMap  = hashMap
            sharedPrefs.songTotalPercent = songTotalPercent
        }else{
            // When nothing is stored yet, a new object is created whose map holds just this one
            // entry.
            val songTotalPercent =  ChangedSongTotalPercent()
            val hashMap  = HashMap<String, String?>()
            hashMap[getSendExerciseGuid()]=percent.toString()
            songTotalPercent.hashMap  = hashMap
            sharedPrefs.songTotalPercent = songTotalPercent
        }
    }

    //FULL SCREEN
    fun getGameToolBar() = iSongScreenView?.getGameToolBar()

    fun onFullScreen() = iSongScreenView?.onFullScreen()

    fun setStateActivityToolBar(stateSongScreenActivity: StateSongScreenActivity) =
        iSongScreenView?.setStateActivityToolBar(stateSongScreenActivity)

    fun onTouchKonffeti(event: MotionEvent) = iSongScreenView?.onTouchKonffetti(event)

    override fun setProgressExercise(progress: Int, exercise: FbExercise?) {
        // Nothing is sent for a null exercise. Otherwise the view receives only the exercise's
        // guid and the progress value.
        exercise?.let { iSongScreenView?.setProgressExercise(it.guid, progress) }
    }

    fun setCurrentMidiFile(midiFile: VbMidiFile) {
        exerciseRepository.currentMidi = midiFile
    }

    /**
     * This returns null when the context is null. It returns the default from C.SHARED_SETTINGS
     * when the key is missing from the SOUND_SETTINGS preferences.
     */
    fun getMusicVolume(context: Context?) =
        context?.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE)
            ?.getFloat(
                "GAME_MUSIC_VOLUME",
                C.SHARED_SETTINGS.GAME_MUSIC_VOLUME_DEFAULT
            )

    fun stopTimer() {
        timerUtil.stopTimer()
    }

    fun startTimer(iTimerTickCallback: ITimerTickCallback) {
        // While isFinishTime is true, start requests are ignored. In this class only
        // openNextExercise clears it.
        if (!timerUtil.isFinishTime) timerUtil.startTimer(iTimerTickCallback)
    }

    fun showAlertDialogDefineVoiceNote() = iSongScreenView?.showAlertDialogDefineVoiceNote()

    fun showKonffetti() = iSongScreenView?.showKonffetti()

    fun showDialogs() = iSongScreenView?.checkShowingDialog()

    /**
     * This is the raw LiveData value. It is false until checkSubscribe delivers a result.
     */
    fun isPaid() = liveHasSubs.value

    /**
     * This reads the prefs from the repository rather than from this class's own sharedPrefs
     * field.
     */
    fun getSharedPrefs(): SharedPrefs = exerciseRepository.sharedPrefs


    /**
     * Work runs only when more than 500 ms have passed since the last accepted call. For example,
     * if the last call was accepted at 1000, a call at 1400 is dropped and a call at 1501 runs. An
     * accepted call starts both result tasks with currentMs and posts a CurrentTimeChangedEvent
     * with false on the default EventBus.
     */
    fun sentDate(engine: VocaBerryEngine, currentMs: Int) {
        if (System.currentTimeMillis() > lastSendEventTime + 500) {
            // The timestamp is updated before the tasks start, so calls arriving while they run
            // are throttled against this time.
            lastSendEventTime = System.currentTimeMillis()
            ResultProgressTask(engine).execute(currentMs.toLong())
            ResultPercentTask(engine).execute(currentMs.toLong())
            val event = CurrentTimeChangedEvent(currentMs, false)
            EventBus.getDefault().post(event)
        }
    }

    /**
     * String getters
     */
    fun getNextExercisePercent() = exerciseRepository.getNextExercisePercent()

}

/*
 * Runs the song-singing screen: it plays an exercise's MIDI through an engine, draws the notes in
 * a game view, scrolls karaoke lyrics, and shows a seek bar with an equalizer plus hints to sing
 * higher or lower. When the activity-scoped SongScreenViewModel emits an exercise, initExercise
 * builds the engine and stores it in that view model, then builds the lyric and note adapters and
 * the seek-bar listener. From then on, the engine's onShow callback drives the seek bar,
 * equalizer, lyrics and game view on each tick. Play and pause go through GameViewModel, which
 * receives this fragment as the player view, while onStartSong and onPauseSong drive the engine
 * and swap the visible buttons. The engine must exist before createGameAdapter runs, because the
 * adapter takes the engine's progress sources.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics

import org.greenrobot.eventbus.EventBus

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.domain.CurrentLocale
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.oboe.LiveEffect
import ru.sollenix.vocaberry.oboe.LiveEffectWithoutWiredHeadset
import ru.sollenix.vocaberry.sound.CurrentTick
import ru.sollenix.vocaberry.sound.EngineState
import ru.sollenix.vocaberry.sound.EngineStateChangeListener
import ru.sollenix.vocaberry.sound.GameAudioSettings
import ru.sollenix.vocaberry.sound.LessonCalcResultSettings
import ru.sollenix.vocaberry.sound.SoundSettingsStorage
import ru.sollenix.vocaberry.sound.VbEngineListener
import ru.sollenix.vocaberry.sound.VbExerciseResult
import ru.sollenix.vocaberry.sound.VocaBerryEngine
import ru.sollenix.vocaberry.sound.VocaBerryMidiEngine
import ru.sollenix.vocaberry.utils.GameActivityHelper
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.game.GameAdapter
import ru.sollenix.vocaberry.view.game.GameAdapterFactory
import ru.sollenix.vocaberry.view.game.GameView
import ru.sollenix.vocaberry.view.game.GameViewModel
import ru.sollenix.vocaberry.view.game.OnViewScrollListener
import ru.sollenix.vocaberry.view.game.dialog.GameSoundSettingsDialog
import ru.sollenix.vocaberry.view.game.dialog.GameSoundSettingsDialogNew
import ru.sollenix.vocaberry.view.game.event.CurrentTimeChangedEvent
import ru.sollenix.vocaberry.view.game.event.PauseEvent
import ru.sollenix.vocaberry.view.main.views.EqualizerView
import ru.sollenix.vocaberry.view.mainnew.songScreen.SongScreenActivity
import ru.sollenix.vocaberry.view.mainnew.songScreen.SongScreenViewModel
import ru.sollenix.vocaberry.view.mainnew.songScreen.StateSongScreenActivity
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ISongFragmentView
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ISongPlayerView

/**
 * Implements both the song fragment view and the player view, so view models can call back into it
 * for UI changes and engine control.
 */
class SongScreenFragment : Fragment(), ISongFragmentView, ISongPlayerView {

    private lateinit var songScreenViewModel: SongScreenViewModel
    private lateinit var gameViewModel: GameViewModel
    private lateinit var midiProgress:AppCompatSeekBar
    private lateinit var wholeTime:TextView
    private lateinit var recyclerSongText:RecyclerView
    private lateinit var gameView:GameView
    private lateinit var btnPlay:FloatingActionButton
    private lateinit var btnPause:FloatingActionButton
    private lateinit var btnStop:FloatingActionButton
    private lateinit var btnStart: MaterialButton
    private lateinit var  txtPercent: TextView
    private lateinit var equalizer:RelativeLayout
    private lateinit var equalizerView: EqualizerView
    private lateinit var layoutEqualizer:ConstraintLayout
    private lateinit var analytics: FirebaseAnalytics
    private var infoAboutDialog: Dialog? = null
    private lateinit var btnSingHigher: ConstraintLayout
    private lateinit var btnSingReady: ConstraintLayout
    private lateinit var layoutBelow: ConstraintLayout
    /**
     * Start times of the current "sing lower" and "sing higher" hint conditions, in epoch
     * milliseconds; 0 means no such condition is being timed.
     */
    private var lastBelowTimeStamp:Long = 0
    private var lastHigherTimestamp: Long = 0
    /**
     * Engine position in ms where the current scroll or seek gesture began, kept for the scroll
     * analytics event; 0.0 means no start is recorded yet.
     */
    private var fromScrollPosition:Float = 0.0f


    /**
     * Inflates the layout and binds its views; view models and observers are attached later, in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_song_screen, container, false)
        initGUI(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(requireContext())
        // The song view model is scoped to the activity, so its engine and current exercise are
        // shared with the host activity. The game view model is scoped to this fragment.
        songScreenViewModel = ViewModelProvider(requireActivity()).get(SongScreenViewModel::class.java)
        gameViewModel = ViewModelProvider(this).get(GameViewModel::class.java)
        // Each non-null exercise emission rebuilds the engine, adapters and equalizer and rewires
        // the settings button.
        songScreenViewModel.getLiveFbExercise().observe(viewLifecycleOwner, { exercise ->
            if (exercise != null){
                initExercise(exercise)
                initActivityParameters(exercise)
            }
        })
        gameViewModel.livePercent.observe(viewLifecycleOwner, {
            if (it != null){
                txtPercent.text = it
            }
        })

        // Registration must follow gameViewModel creation, because the subscriber is that view
        // model's game model.
        registerEventBus()
        initLiveEffect()

    }

    /**
     * Builds everything for one exercise in a fixed order: the engine first, so createGameAdapter
     * can read its voice and exercise progress, then the lyric and note adapters, then the
     * seek-bar listener. Also called from resetEngineWithNewMidiFile to rebuild after settings
     * change.
     */
    private fun initExercise(exercise: FbExercise){
        songScreenViewModel.onFullScreen()
        songScreenViewModel.engine = initMidiEngine(exercise)
        // Replaces the plain manager from initGUI with one whose smooth scroll is slower and snaps
        // the target line to the top.
        recyclerSongText.layoutManager = getLayoutManager()
        recyclerSongText.adapter = songScreenViewModel.createKaraokeTextAdapter(exercise)
        gameView.adapter =  createGameAdapter(exercise)
        gameView.setOnViewScrollListener(object: OnViewScrollListener {
            // Dragging the note view pauses playback, moves the engine by the dragged tick
            // distance, and mirrors the new position into the seek bar and the stored exercise
            // percentage.
            override fun onScroll(distanceInTicks: Int) {
                pause()
                if (fromScrollPosition == 0.0f){
                    fromScrollPosition = songScreenViewModel.engine!!.progressInMs.toFloat()
                }
                songScreenViewModel.engine!!.rewindProgressInTicks(distanceInTicks)
                // Setting the seek bar's progress fires its onProgressChanged with fromUser false,
                // which also reaches setProgressInEngine while the engine is not playing.
                midiProgress.progress = songScreenViewModel.engine!!.progressInMs
                val fbExercise:FbExercise = songScreenViewModel.getCurrentFbExercise() ?: return
                // Percentage against equalizerView.max, e.g. 30000 ms with a max of 120000 gives
                // 25.
                songScreenViewModel.setProgressExercise((songScreenViewModel.engine!!.progressInMs*100/equalizerView.max).toInt(),fbExercise)
            }

            // A tap starts or pauses playback only when the user's voice note is already defined;
            // otherwise the view model prompts for it.
            override fun onSingleTap() {
                val gameActivityHelper = GameActivityHelper.getInstance()
                if (gameActivityHelper.isNoteDefined) {
                    startPlayer()
                }else{
                    songScreenViewModel.showAlertDialogDefineVoiceNote()
                }
            }

            // The end of a fling closes the scroll gesture: it reports start and end positions,
            // then clears the start marker for the next gesture.
            override fun onFling() {
                sendScrollExercise(fromScrollPosition,songScreenViewModel.engine!!.progressInMs.toFloat())
                fromScrollPosition = 0.0f
            }
        })
        songScreenViewModel.showDialogs()
        initMidiProgress()
    }

    /**
     * Requires the host to be SongScreenActivity; the cast throws otherwise. The settings button
     * lives in the activity toolbar, so it is rebound for each new exercise.
     */
    private fun initActivityParameters(exercise: FbExercise){
        val activity = requireActivity() as SongScreenActivity
        songScreenViewModel.setStateActivityToolBar(StateSongScreenActivity.OPEN_SONG)
        val btnSettings = activity.getBtnSettingsDialog()
        btnSettings.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showSoundSettingsDialog(exercise)
            }
        })
    }


    /**
     * Looks up all views and wires the buttons; the engine is read at click time, so clicks before
     * an exercise loads only reach null-safe calls.
     */
    private fun initGUI(root: View){
        recyclerSongText = root.findViewById(R.id.karaoke_text)
        recyclerSongText.layoutManager = LinearLayoutManager(context)
        gameView = root.findViewById(R.id.game_view)
        btnPlay= root.findViewById(R.id.btn_play)
        btnPause= root.findViewById(R.id.btn_pause)
        btnStop = root.findViewById(R.id.btn_stop)
        btnStart = root.findViewById(R.id.btn_start)
        txtPercent = root.findViewById(R.id.txt_percent)
        equalizer = root.findViewById(R.id.equalizer)
        midiProgress = root.findViewById(R.id.midiProgress)
        wholeTime = root.findViewById(R.id.whole_time)
        layoutEqualizer = root.findViewById(R.id.layout_equalizer)
        btnStart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startPlayer()
            }
        })
        btnStop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Stop calls the engine's onFinish rather than stop.
                songScreenViewModel.engine?.onFinish()
            }
        })
        btnPause.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                pause()
            }
        })
        btnPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startPlayer()
            }
        })

        btnSingReady = root.findViewById(R.id.btn_sing_ready)
        btnSingHigher = root.findViewById(R.id.btn_sing_higher)
        layoutBelow = root.findViewById(R.id.layout_below)
        // Both hint views open the same explanation dialog, and each logs its own click event.
        btnSingHigher.setOnClickListener {
            AnalyticEvents.getInstance().sendClickEvent("click_sing_higher")
            showAboutAssistantSingDialog()
        }
        layoutBelow.setOnClickListener {
            AnalyticEvents.getInstance().sendClickEvent("click_sing_lower")
            showAboutAssistantSingDialog()
        }
    }
    private fun onEngineStateChanged(state: EngineState) {
        when (state) {
            EngineState.PLAYING -> {
            }
            EngineState.FINISHED -> {
            }
            EngineState.STOPPED -> {
            }
            EngineState.PAUSED -> {
            }
            else -> {
            }
        }
    }

    /**
     * Picks the note adapter by exercise type: "kar" in any case gets the karaoke-text variant,
     * and any other type gets the chordless variant with the MIDI text in the current locale's
     * language. Engine progress sources are passed as null if no engine exists yet.
     */
    fun createGameAdapter(exercise: FbExercise):GameAdapter?{
        var gameAdapter: GameAdapter? = null
        if (exercise.exerciseType.equals("kar",true)){
            gameAdapter = GameAdapterFactory.createAdapterWithKarText(requireContext(),exercise.midiFile(),songScreenViewModel.engine?.voiceProgress(),songScreenViewModel.engine?.exerciseProgress())
        }else{
            gameAdapter =  GameAdapterFactory.createAdapterWithoutChords(requireContext(),exercise.midiFile(),songScreenViewModel.engine?.voiceProgress(),
                exercise.getTextByLangCode(CurrentLocale(requireActivity()).code()).midiText, songScreenViewModel.engine?.exerciseProgress())
        }


        if (gameAdapter != null) {
            // Turns the adapter's assistant state into hint visibility: 1 means sing lower, 2
            // means sing higher, and null clears both timers. Any other non-null value hides both
            // hints and leaves the timers unchanged.
            gameAdapter.liveSongAssistant.observe(this.viewLifecycleOwner,{ assistantState->
                var showBelow = false
                var showHigher = false
                if (assistantState != null){
                    // The first report of a condition only starts its timer and clears the
                    // opposite one, so a hint never appears on that first report.
                    if (assistantState == 1 && lastBelowTimeStamp == 0L){
                        lastHigherTimestamp = 0
                        lastBelowTimeStamp = System.currentTimeMillis()
                    }else if (assistantState == 1 && lastBelowTimeStamp > 0L){
                        lastHigherTimestamp = 0
                        // Shows the lower hint once the elapsed whole seconds modulo 60 reach 1.
                        // For example, 2500 ms gives 2 and shows it, while 60500 ms gives 60 % 60
                        // = 0 and hides it.
                        showBelow = ((System.currentTimeMillis() - lastBelowTimeStamp)/1000) % 60 >= 1

                    }else if (assistantState == 2 && lastHigherTimestamp == 0L){
                        lastHigherTimestamp = System.currentTimeMillis()
                        lastBelowTimeStamp = 0
                    }else if (assistantState == 2 && lastHigherTimestamp > 0L){
                        showHigher = ((System.currentTimeMillis() - lastHigherTimestamp)/1000) % 60 >= 1
                        lastBelowTimeStamp = 0
                    }
                }else{
                    lastBelowTimeStamp = 0
                    lastHigherTimestamp = 0
                }


                showBtnSingAssistant(showBelow,showHigher)
            })
            // The ready indicator is driven by the engine's own LiveData when the engine provides
            // one; its visibility also suppresses the higher hint in showBtnSingAssistant.
            if (songScreenViewModel.engine?.liveReadyEvent != null)
                songScreenViewModel.engine?.liveReadyEvent?.observe(this.viewLifecycleOwner,{
                    if (it != null){
                        btnSingReady.visibility = if (it) View.VISIBLE else View.GONE
                    }
                })
        }

        return gameAdapter
    }
    /**
     * Refreshes the lyric list and scrolls to the line for the given ms. It scrolls one line
     * earlier when possible, so with start snapping the previous line stays on top as context;
     * e.g. position 5 scrolls to 4. A negative position means no matching line, and nothing
     * scrolls.
     */
    private fun updateKaraokeAdapter(time: Long) {

        // Rebinds every row so the highlighting reflects the new time before the scroll starts.
        songScreenViewModel.getKaraokeTextAdapter().notifyDataSetChanged()
        var position: Int = songScreenViewModel.getKaraokeTextAdapter().getPositionByCurrentMS(time)
        if (position >= 0) {
            if (position > 0) {
                --position
            }
            recyclerSongText.smoothScrollToPosition(position)
        }
    }

    private fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(requireContext()) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                val smoothScroller: LinearSmoothScroller =
                    object : LinearSmoothScroller(requireContext()) {
                        private val SPEED = 150f

                        // Returns milliseconds per pixel: at 480 dpi this is 150 / 480 = 0.3125,
                        // so scrolling 1000 px takes about 312 ms.
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            return SPEED / displayMetrics.densityDpi
                        }

                        override fun getVerticalSnapPreference(): Int {
                            return LinearSmoothScroller.SNAP_TO_START
                        }
                    }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        return layoutManager
    }

    /**
     * Pauses first, so the game is not running while settings are edited; the dialog opens only
     * when the exercise has a last changed MIDI file.
     */
    private fun showSoundSettingsDialog(exercise: FbExercise){
        AnalyticEvents.getInstance().sendClickEvent("click_on_sound_settings")
        pause()
        if (exercise.lastChangedMidiFile != null){
            val gameSoundSettingsDialog = GameSoundSettingsDialogNew(
                requireContext(), exercise.lastChangedMidiFile,
                object : GameSoundSettingsDialog.GameSoundSettingsDialogListener {
                    override fun onMusicVolumeChanged(volume: Float) {}
                    override fun onVoiceVolumeChanged(voiceVolume: Float) {}
                    // Applying settings rebuilds the engine with the new vocal volume while
                    // keeping the playback position, logs the change, then re-reads the own-voice
                    // volume, which defaults to 70.
                    override fun onApplySettings(
                        musicVolume: Float, sensitivityMic: Float, velocity: Int
                    ) {
                        songScreenViewModel.onFullScreen()
                        if (songScreenViewModel.engine != null && exercise.midiFile() != null) {
                            resetEngineWithNewMidiFile(
                                musicVolume,
                                sensitivityMic,
                                velocity
                            )
                        }
                        AnalyticEvents.getInstance().sendChangeSoundSettings(
                            musicVolume, sensitivityMic,
                            velocity,songScreenViewModel.getCurrentFbExercise()?.guid,exercise.guid
                        )
                        LiveEffect.setVolume(requireActivity().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).getInt("OWN_VOICE_VOLUME", 70))
                    }

                    override fun onMicrophoneSensitivityChanged(dbLevel: Double) {}
                },
            )
            gameSoundSettingsDialog.show()
        }
    }

    /**
     * On the first start, the start button is hidden for good, the engine's progress is assigned
     * back to itself, and any stored music volume is applied; every start then plays and shows the
     * playing controls.
     */
    override fun onStartSong(isFirstStart: Boolean) {
        if (isFirstStart){
            btnStart.visibility = View.GONE
            songScreenViewModel.engine?.progressInMs = songScreenViewModel.engine?.progressInMs!!
            val musicVolume = songScreenViewModel.getMusicVolume(requireContext())
            musicVolume?.let {
                songScreenViewModel.engine?.musicVolume  = it
            }
        }


        songScreenViewModel.engine?.play()
        setViewSongStarted()

    }

    /**
     * Pauses the engine and swaps to the paused controls, where seeking is enabled.
     */
    override fun onPauseSong() {
        songScreenViewModel.engine?.pause()
        setSongPaused()
    }

    override fun onStopSong() {
        TODO("Not yet implemented")
    }

    override fun setCurrentTime(currentTime: String) {
    }

    override fun setPercent(percent: String) {
        txtPercent.text = percent

    }

    /**
     * Delegates to the game view model only while it reports started, so a second pause is
     * ignored.
     */
    private fun pause() {
        if (gameViewModel.started()) {
            gameViewModel.pause(this)
        }
    }

    /**
     * Toggles: while started it pauses, otherwise it starts and passes this fragment as the player
     * view.
     */
    private fun startPlayer(){
        if (gameViewModel.started()){
            pause()
        }else {
            gameViewModel.start(requireContext(),this)
        }
    }

    /**
     * Paused layout: the equalizer area is shown along with stop and play; the seek listener only
     * seeks from touch while this area is visible.
     */
    fun setSongPaused(){
        btnStart.visibility = View.GONE
        btnPause.visibility = View.GONE
        layoutEqualizer.visibility = View.VISIBLE
        btnStop.visibility = View.VISIBLE
        btnPlay.visibility = View.VISIBLE
    }
    /**
     * Playing layout shows only the pause button and hides the equalizer area, which disables
     * touch seeking.
     */
    fun setViewSongStarted(){
        btnStart.visibility = View.GONE
        btnStop.visibility = View.GONE
        btnPlay.visibility = View.GONE
        layoutEqualizer.visibility = View.GONE
        btnPause.visibility = View.VISIBLE
    }

    /**
     * Reloads the audio settings from storage into the current engine; throws if no engine exists.
     */
    private fun refreshAudioSettings() {
        songScreenViewModel.engine!!.gameAudioSettings = GameAudioSettings.getGameAudioSettings(requireContext())
    }

    /**
     * Rebuilds the engine after sound settings change. Progress is read before stop so the new
     * engine resumes at the same ms. The vocal-volume-adjusted MIDI is stored on the exercise
     * before initExercise replaces the engine, and the new volumes are applied only after that
     * rebuild because they belong to the new instance.
     */
    private fun resetEngineWithNewMidiFile(musicVolume: Float, micVolume: Float, voicesVolume: Int) {
        val currentFbExercise = songScreenViewModel.getCurrentFbExercise()
        val currentExerciseProgress = songScreenViewModel.engine!!.progressInMs.toLong()
        if (songScreenViewModel.engine != null) {
            songScreenViewModel.engine?.stop()
        }
        currentFbExercise ?: return
        val midiFile = currentFbExercise.midiFile()
        currentFbExercise.lastChangedMidiFile = midiFile?.changeVocalTrackVolume(voicesVolume)
        initExercise(currentFbExercise)
        songScreenViewModel.engine!!.musicVolume = musicVolume
        songScreenViewModel.engine!!.microphoneSensitivity = micVolume.toDouble()
        songScreenViewModel.engine!!.progressInMs = currentExerciseProgress.toInt()
        refreshAudioSettings()
    }

    /**
     * Allows the own-voice live effect without a wired headset and applies the stored own-voice
     * volume, 70 when none is saved; onDestroyView sets the status back to denied.
     */
    private fun initLiveEffect() {
        LiveEffectWithoutWiredHeadset.current = LiveEffectWithoutWiredHeadset.Status.ALLOWED
        val sp = requireActivity().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
        val volume = sp.getInt("OWN_VOICE_VOLUME", 70)
        LiveEffect.setVolume(volume)
    }

    private fun liveEffectDispose(){
        Log.e(SongScreenActivity::class.simpleName,"live effect dispose")
        LiveEffectWithoutWiredHeadset.current = LiveEffectWithoutWiredHeadset.Status.DENIED
    }
    /**
     * Logs the start event, publishes the MIDI file to the view model, sizes the seek bar to the
     * file's duration in ms, and builds the equalizer and total-time label before creating the
     * engine with its tick and state listeners.
     */
    private fun initMidiEngine(exercise: FbExercise):VocaBerryEngine?{
        logStartExerciseEvent(analytics, exercise)
        val midiFile = exercise.midiFile()
        songScreenViewModel.setCurrentMidiFile(midiFile)
        val durationMs = midiFile.durationMs()
        midiProgress.max = durationMs.toInt()
        initEqualizer(durationMs, exercise)
        wholeTime.text = songScreenViewModel.getWholeTime(durationMs)
        val midiEngine = VocaBerryMidiEngine(
            midiFile,
            SoundSettingsStorage(requireContext()).audioSettings,
            LessonCalcResultSettings.defaultInstance(),
            App.getInstance().cacheDir,
            object : VbEngineListener {

                override fun onPause(exerciseResult: VbExerciseResult) {
                }

                // When the engine finishes, the game is paused and the result goes to the view
                // model.
                override fun onFinish(exerciseResult: VbExerciseResult) {
                    pause()
                    songScreenViewModel.finishCurrentExercise(exerciseResult)
                }

                // Called per engine tick. While playing, it syncs the engine's current ms, the
                // seek bar, the stored percentage and the equalizer; the isPlaying guard also
                // keeps the seek listener from seeking back. Data sending, lyric scrolling and
                // note redraw run whether or not the engine is playing.
                override fun onShow(currentTick: CurrentTick) {
                    if (songScreenViewModel.engine!!.isPlaying()) {
                        songScreenViewModel.engine?.setCurrentMs(currentTick.ms())
                        midiProgress.progress = currentTick.ms().toInt()


                        val fbExercise:FbExercise? = songScreenViewModel.getCurrentFbExercise()
                        if (fbExercise != null) {
                            songScreenViewModel.setProgressExercise((songScreenViewModel.engine!!.progressInMs*100/equalizerView.max).toInt(),fbExercise)
                        }


                        // An out-of-range tick in the equalizer is logged and skipped, so the rest
                        // of the tick update still runs.
                        try {
                            equalizerView.setProgress(currentTick.ms())
                        } catch (e: IndexOutOfBoundsException) {
                            Log.e(
                                SongScreenFragment::class.java.simpleName,
                                e.message!!
                            )
                        }
                    }
                    val ticks: Long = currentTick.ms()
                    if (songScreenViewModel.engine != null){
                        songScreenViewModel.sentDate(songScreenViewModel.engine!!, ticks.toInt())
                    }
                    updateKaraokeAdapter(currentTick.ms())
                    gameView.adapter.invalidate(currentTick.ms())
                }
            },
            true,
            null,
            object :EngineStateChangeListener{
                override fun onStateChanged(newState: EngineState?) {
                    if (newState!=null){
                        onEngineStateChanged(newState)
                    }
                }
            }
        )
        return midiEngine
    }

    /**
     * Builds a new equalizer from the MIDI file and swaps it into the container on the UI thread.
     * The old view is captured before the field is overwritten so it can be removed and views do
     * not pile up across rebuilds.
     */
    private fun initEqualizer(wholeDurationMs: Long, exercise: FbExercise) {
        val pixels = exercise.midiFile().equalizerProgress(50)
        val oldEqualizerView = if (::equalizerView.isInitialized) equalizerView else null
        equalizerView = EqualizerView(requireActivity(), pixels,wholeDurationMs, App.context().resources.getColor(R.color.equalizerActive))
        requireActivity().runOnUiThread {
            oldEqualizerView?.let { equalizer.removeView(it) }
            equalizer.addView(equalizerView)
        }
    }

    /**
     * Seek-bar handling applies only while the engine exists and is not playing. A drag records
     * its start position, moves the engine on each change, and reports the scroll when released.
     */
    private fun initMidiProgress(){
    midiProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Also fires for programmatic progress changes with fromUser false, so scroll and tick
            // updates pass through here while paused.
            if (songScreenViewModel.engine != null && !songScreenViewModel.engine?.isPlaying()!!) {
                if (fromScrollPosition == 0.0f){
                    fromScrollPosition = songScreenViewModel.engine?.progressInMs!!.toFloat()
                }
                setProgressInEngine(progress,fromUser)


            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            if (songScreenViewModel.engine != null && !songScreenViewModel.engine?.isPlaying()!!) {
                if (layoutEqualizer.getVisibility() == View.VISIBLE) {
                    if (fromScrollPosition == 0.0f){
                        fromScrollPosition = songScreenViewModel.engine?.progressInMs!!.toFloat()
                    }
                    if (seekBar != null) {
                        setProgressInEngine(seekBar.progress,true)
                    }
                }
            }
        }

        // Releasing the bar while playing posts a sticky pause event instead of reporting a
        // scroll; while paused it reports the scroll and clears the start marker.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (layoutEqualizer.getVisibility() == View.VISIBLE && songScreenViewModel.engine != null) {
                if (songScreenViewModel.engine?.isPlaying()!!) {
                    EventBus.getDefault().postSticky(PauseEvent())
                } else {
                    sendScrollExercise(fromScrollPosition,songScreenViewModel.engine?.progressInMs!!.toFloat())
                    fromScrollPosition = 0.0f
                }
            }
        }
    })
    }

    /**
     * Moves every position display to the given ms: lyrics, engine, equalizer, a sticky
     * time-change event for bus subscribers, and the stored percentage. For example, 45000 ms with
     * a max of 90000 stores 50.
     */
    fun setProgressInEngine(progress: Int,fromUserTouch:Boolean){
        updateKaraokeAdapter(progress.toLong())
        songScreenViewModel.engine!!.progressInMs = progress.toLong().toInt()
        equalizerView.setProgress(songScreenViewModel.engine!!.progressInMs.toLong())

        EventBus.getDefault().postSticky(CurrentTimeChangedEvent(progress,fromUserTouch))
        val fbExercise:FbExercise = songScreenViewModel.getCurrentFbExercise() ?: return
        val progressEx:Long= (songScreenViewModel.engine!!.progressInMs.toLong()* 100) /equalizerView.max
        songScreenViewModel.setProgressExercise(progressEx.toInt(),fbExercise)
    }

    /**
     * Reports a scroll as percentages of the engine duration. For example, 15000 to 45000 ms in a
     * 60000 ms song sends 25.0 and 75.0.
     */
    private fun sendScrollExercise(startExercise:Float,endExercise:Float){
        val duration:Float = songScreenViewModel.engine?.durationInMs()!!.toFloat()
        val startProgress = (startExercise * 100)/ duration
        val endProgress = (endExercise * 100)/ duration
        AnalyticEvents.getInstance().sendScrollAnExercise(startProgress,endProgress,songScreenViewModel.getFullLessonName(),songScreenViewModel.getSendExerciseGuid())
    }


    /**
     * The higher hint stays hidden while the ready indicator is visible, even when requested.
     */
    private fun showBtnSingAssistant(below:Boolean,higher:Boolean){
        layoutBelow.visibility = if (below)View.VISIBLE else View.GONE
        btnSingHigher.visibility = if (higher && btnSingReady.visibility != View.VISIBLE)View.VISIBLE else View.GONE
    }

    /**
     * Shows a non-cancelable dialog about comfortable singing range and pauses both the game and
     * the engine. "Go over" stops the engine and opens the voice-range tutorial, while "next" only
     * dismisses. The reference is kept in infoAboutDialog so the button handlers can dismiss it.
     */
    private fun showAboutAssistantSingDialog(){
        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(requireContext())

        val inflater = LayoutInflater.from(requireContext()).inflate(R.layout.alert_info_assistant_sing, null, false)
        val btnGoOver = inflater.findViewById<MaterialButton>(R.id.btn_go_over)
        val btnNext = inflater.findViewById<MaterialButton>(R.id.btn_next)
        btnGoOver.setOnClickListener{
            infoAboutDialog?.dismiss()

            if (songScreenViewModel.engine != null){
                songScreenViewModel.engine?.stop()
            }
            AnalyticEvents.getInstance().sendClickEvent("click_go_uncomfortable_sing")
            (requireActivity() as SongScreenActivity).startVoiceRangeTutorialActivity()
        }
        btnNext.setOnClickListener{
            infoAboutDialog?.dismiss()
        }
        builder.setCancelable(false)
        builder.setView(inflater)
        alertDialog = builder.create()
        infoAboutDialog = alertDialog
        infoAboutDialog?.show()
        pause()
        if (songScreenViewModel.engine != null){
            songScreenViewModel.engine?.pause()
        }
        (infoAboutDialog as AlertDialog?)?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }

    /**
     * Registers the game model on the default bus once; the isRegistered check avoids a second
     * registration, which EventBus rejects.
     */
    private fun registerEventBus() {
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(gameViewModel.gameModel())) {
            eventBus.register(gameViewModel.gameModel())
        }
    }
    private fun unregisterEventBus() {
        val eventBus = EventBus.getDefault()
        eventBus.unregister(gameViewModel.gameModel())
    }
    /**
     * Requires onViewCreated to have set analytics, because the non-null assertion throws
     * otherwise.
     */
    private fun logStartExerciseEvent(analytics: FirebaseAnalytics?, exercise: FbExercise) {
        val bundle = Bundle()
        bundle.putString("guid", exercise.guid)
        bundle.putString("type", exercise.type().name)
        bundle.putString("name", songScreenViewModel.getFullLessonName())
        bundle.putString("repeat", exercise.hasAttempt().toString())
        analytics!!.logEvent("start_exercise", bundle)
    }

    /**
     * Withdraws live-effect permission when the view is destroyed.
     */
    override fun onDestroyView() {
        liveEffectDispose()
        super.onDestroyView()
    }

    /**
     * Pauses the game before unregistering its model from the event bus.
     */
    override fun onDestroy() {
        pause()
        unregisterEventBus()
        super.onDestroy()
    }
}

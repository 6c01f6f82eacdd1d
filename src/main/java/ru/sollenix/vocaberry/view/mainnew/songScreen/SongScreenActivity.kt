/*
 * Hosts the song-screen flow driven by SongScreenViewModel. The view model is bound as presenter
 * and fed the launch intent, and its LiveData sets the title and builds the per-exercise progress
 * bars. Presenter callbacks swap pages in one fragment container, toggle the settings button,
 * launch other activities, share recordings and fire confetti. The layout is built entirely in
 * code, and the bars are kept in a map keyed by exercise guid so each progress update reaches its
 * own bar.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.domain.C
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.utils.CongratulationsAlertDialog
import ru.sollenix.vocaberry.utils.EventCongratulations
import ru.sollenix.vocaberry.utils.ICongratulationsAlertDialog
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.game.dialog.HeadsetDialog
import ru.sollenix.vocaberry.view.game.dialog.HeadsetDialogListener
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase
import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.VideoExerciseFragment
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IRecordFileShareCallback
import ru.sollenix.vocaberry.view.mainnew.songScreen.ui.SongScreenFragment
import ru.sollenix.vocaberry.view.voicerange.VoiceRangeTutorialActivity
import ru.sollenix.vocaberry.view.voting.NewVotingActivity

/**
 * Song screen: a tool bar (title, one progress bar per exercise, sound settings) over the page of
 * the current step (sing, result, listen, or a video exercise's page), with confetti drawn on top.
 * The intent extras are read by ExercisesRepository.initParameters.
 */
class SongScreenActivity : ActivityBase(), ISongScreenView {

    private lateinit var viewModel: SongScreenViewModel
    private lateinit var toolBar: LinearLayout
    private lateinit var txtTitle: TextView
    private lateinit var exercisesProgress: LinearLayout
    private lateinit var btnSettings: ImageButton
    private lateinit var loading: ProgressBar
    private lateinit var konfettiView: KonfettiView
    /**
     * Rebuilt by showExercises and read by setProgressExercise, so progress for a guid outside the
     * current list is dropped.
     */
    private val exerciseBars = HashMap<String, ProgressBar>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        // ViewModelProvider hands back the same instance across configuration changes, such as the
        // switch requested by changeOrientation.
        viewModel = ViewModelProvider(this).get(SongScreenViewModel::class.java)
        viewModel.initPresenter(this)
        viewModel.getLiveTitle().observe(this, { txtTitle.text = it })
        viewModel.getLiveCountExercise().observe(this, { showExercises(it) })
        viewModel.initParameters(intent)
    }

    private fun createContentView(): View {
        // Converts the 8 dp bar row height to pixels: at density 3.0 the row is 24 px tall.
        val density = resources.displayMetrics.density
        txtTitle = TextView(this).apply { gravity = Gravity.CENTER_VERTICAL }
        btnSettings = ImageButton(this).apply { setImageResource(android.R.drawable.ic_menu_preferences) }
        val btnBack = ImageButton(this).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { onBackPressed() }
        }
        val titleRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(btnBack)
            // Zero width with weight 1 gives the title all the space left between the two buttons.
            addView(txtTitle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            addView(btnSettings)
        }
        exercisesProgress = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        toolBar = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleRow)
            addView(exercisesProgress, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (8 * density).toInt()))
        }
        // This id is the one every fragment transaction in this class targets.
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        val page = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolBar)
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        loading = ProgressBar(this)
        konfettiView = KonfettiView(this)
        // The root FrameLayout draws children in insertion order, so the spinner sits centred over
        // the page and the confetti is drawn above both.
        return FrameLayout(this).apply {
            addView(page)
            addView(loading, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(konfettiView)
        }
    }

    /**
     * One thin bar per exercise of the lesson, in lesson order.
     */
    private fun showExercises(guids: List<String>?) {
        // Clearing both the views and the map keeps them in step when a new list arrives; a null
        // list leaves the row empty.
        exercisesProgress.removeAllViews()
        exerciseBars.clear()
        guids?.forEach { guid ->
            val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
            // Equal weights split the row evenly: with four exercises each bar takes a quarter of
            // the width.
            exercisesProgress.addView(bar, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            exerciseBars[guid] = bar
        }
    }

    fun getBtnSettingsDialog(): View = btnSettings

    /**
     * Opens the voice range test, which also defines the voice note.
     */
    fun startVoiceRangeTutorialActivity() {
        val intent = Intent(this, VoiceRangeTutorialActivity::class.java)
        intent.putExtra("vocalRange", CourseRepository.getInstance().extractVocalRange())
        // The result comes back under C.MAIN.VOCAL_RANGE_REQUEST_CODE.
        startActivityForResult(intent, C.MAIN.VOCAL_RANGE_REQUEST_CODE)
    }

    override fun showAlertDialogDefineVoiceNote() {
        startVoiceRangeTutorialActivity()
    }

    /**
     * Suggests headphones, as the game screen does, unless the user turned the question off.
     */
    override fun checkShowingDialog() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (preferences.getBoolean("is_need_ask_about_headset", true) && audioManager?.isWiredHeadsetOn != true) {
            HeadsetDialog(this, HeadsetDialogListener { askWhenOpen ->
                preferences.edit().putBoolean("is_need_ask_about_headset", askWhenOpen).apply()
            }).show()
        }
    }

    override fun getGameToolBar(): View? = toolBar

    override fun setProgressExercise(exerciseGuid: String, progress: Int) {
        // The safe call ignores guids that have no bar.
        exerciseBars[exerciseGuid]?.progress = progress
    }

    override fun onShowCongratulationAlertDialog(eventCongratulations: EventCongratulations, name: String,
                                                 isHasConnectionHeadphones: Boolean) {
        // close does nothing, so dismissing the dialog keeps the user on this screen; the vote
        // choice opens NewVotingActivity and finishes this one.
        CongratulationsAlertDialog(this, eventCongratulations, name, object : ICongratulationsAlertDialog {
            override fun close() {}

            override fun goToVoteScreen() {
                startActivity(Intent(this@SongScreenActivity, NewVotingActivity::class.java))
                finish()
            }
        }, isHasConnectionHeadphones).show()
    }

    override fun onShowMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun sendEventAboutExerciseState(state: AnalyticEvents.EventExerciseState) {
        AnalyticEvents.getInstance().log("song screen exercise state: ${state.name}")
    }

    /**
     * Reached from the midi download's thread too, so the views are touched on the main thread.
     */
    override fun replaceFragment(fragment: Fragment) = runOnUiThread {
        loading.visibility = View.GONE
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of that swap being lost if state is restored.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }

    override fun addFragment(fragment: Fragment) {
        // Unlike replaceFragment, this pushes an unnamed back-stack entry, so Back returns to the
        // previous page.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .addToBackStack(null).commitAllowingStateLoss()
    }

    /**
     * Leaves every page opened over the current one and shows the given page instead.
     */
    override fun onBackFragment(fragment: Fragment) {
        // popBackStack is queued before the replace transaction, so the pops run first and the new
        // page ends up alone with an empty stack.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        replaceFragment(fragment)
    }

    override fun exerciseLoadingSuccess(exerciseType: String) = runOnUiThread {
        loading.visibility = View.GONE
        // Only YOUTUBE gets a new page here; other types keep the page already shown. The !!
        // throws if there is no current exercise, and an empty type falls back to the literal
        // "exerciseModel".
        if (exerciseType == "YOUTUBE") replaceFragment(VideoExerciseFragment.newInstance(
            viewModel.getCurrentFbExercise()!!.guid, viewModel.getExerciseType().ifEmpty { "exerciseModel" }))
        setStateActivityToolBar(if (exerciseType == "YOUTUBE") StateSongScreenActivity.OPENED_VIDEO
                                else StateSongScreenActivity.OPEN_SONG)
    }

    /**
     * Immersive mode: the status and navigation bars are hidden until swiped in.
     */
    override fun onFullScreen() {
        // The LAYOUT_ flags size the content as if the bars were shown, so it does not jump when
        // they appear. IMMERSIVE_STICKY hides swiped-in bars again on its own.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun changeOrientation(isFullScreen: Boolean) {
        // Locks the orientation rather than following the sensor.
        requestedOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                               else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onTouchKonffetti(event: MotionEvent) {
        // Bursts 30 pieces from the touch point in all directions.
        buildKonfetti().setPosition(event.x, event.y).burst(30)
    }

    /**
     * Shares the encoded record. A file path is first indexed by the media store, so the receiving
     * app gets a content uri.
     */
    override fun shareFile(filePath: String, lessonName: String, iRecordFileShareCallback: IRecordFileShareCallback) {
        // A content uri is shared as is; only plain file paths need scanning first.
        if (filePath.startsWith("content://")) {
            sendShareIntent(Uri.parse(filePath), lessonName, iRecordFileShareCallback)
        } else {
            // The scan callback arrives off the main thread, hence runOnUiThread. The uri is null
            // when the scan fails.
            MediaScannerConnection.scanFile(this, arrayOf(filePath), arrayOf("audio/mpeg")) { _, uri ->
                runOnUiThread { sendShareIntent(uri, lessonName, iRecordFileShareCallback) }
            }
        }
    }

    private fun sendShareIntent(uri: Uri?, lessonName: String, iRecordFileShareCallback: IRecordFileShareCallback) {
        // Progress is hidden before the null check, so a failed scan still clears it but shares
        // nothing.
        iRecordFileShareCallback.hideShareProgress()
        if (uri == null) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "audio/mpeg"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TEXT, lessonName)
        // The read grant lets the chosen app open the content uri without its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, lessonName))
    }

    /**
     * The exercise is sung again, as the repository regenerated it.
     */
    override fun restart() {
        // Clears the pages stacked over the current one and shows a new sing page.
        onBackFragment(SongScreenFragment())
    }

    override fun loadingExercise() {
        loading.visibility = View.VISIBLE
    }

    /**
     * Sound settings belong to singing only.
     */
    override fun setStateActivityToolBar(stateSongScreenActivity: StateSongScreenActivity) {
        // Every state other than OPEN_SONG hides the settings button.
        btnSettings.visibility = if (stateSongScreenActivity == StateSongScreenActivity.OPEN_SONG) View.VISIBLE else View.GONE
    }

    override fun showKonffetti() {
        // konfettiView.width is read 50 ms later rather than at once. The emitter line runs from
        // 50 px left of the view to 50 px past its right edge, 50 px above the top, at 15 pieces
        // per second for 5 seconds.
        Handler().postDelayed({
            buildKonfetti().setPosition(-50f, konfettiView.width + 50f, -50f, -50f).stream(15, 5000L)
        }, 50)
    }

    override fun hideKonffetti() {
        // reset stops the emitters and clears the pieces still on screen.
        konfettiView.reset()
    }

    /**
     * Shared by the burst and the stream: four colours, any direction, speed 1 to 2, and pieces
     * that fade and live up to 6 seconds. Shapes are circles and rectangles of 12 dp with mass 50.
     */
    private fun buildKonfetti() = konfettiView.build()
        .addColors(getColor(R.color.color_konfitti_yellow), getColor(R.color.color_konfitti_light),
                   getColor(R.color.color_konfitti_purple), getColor(R.color.color_konfitti_red))
        .setDirection(0.0, 360.0)
        .setSpeed(1f, 2f)
        .setFadeOutEnabled(true)
        .setTimeToLive(6000L)
        .addShapes(Shape.CIRCLE, Shape.RECT)
        .addSizes(Size(12, 50f))

    override fun onDestroy() {
        // Releases what the view model holds before the activity is torn down.
        viewModel.dispose()
        super.onDestroy()
    }
}

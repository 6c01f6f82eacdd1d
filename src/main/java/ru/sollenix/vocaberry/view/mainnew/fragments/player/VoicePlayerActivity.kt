/*
 * Plays a singer's performance video from a VoiceHitsModel passed in the intent, shows the user's
 * score percent and opens a tonality dialog. Once voiceHitItem is known, onCreate wires the
 * toolbar, buttons, dialog and player in a fixed order. Full screen follows rotation: the buttons
 * and back press request an orientation, and onConfigurationChanged enters or leaves full screen.
 * The score text is set through setSongTotalPercent, either as a view call or from a PercentEvent
 * on the EventBus.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.LibApp
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel
import ru.sollenix.vocaberry.utils.MyFullScreenHelper
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.eventbus.PercentEvent
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog

class VoicePlayerActivity : MvpAppCompatActivity(), VoicePlayerView {



    @InjectPresenter
    lateinit var presenter: FragmentVoicePlayerPresenter

    /**
     * Built once in onCreate with the item's guId; onBtnTonalityClicked shows it.
     */
    private lateinit var settingsDialog: TonalitySettingsDialog

    /**
     * Assigned in providePresenter, which runs during super.onCreate, or in onCreate when the
     * presenter is retained. onCreate reads it only after that call.
     */
    private lateinit var voiceHitItem: VoiceHitsModel

    /**
     * Tracks landscape full screen; onFullScreen toggles it, and onConfigurationChanged resets it
     * from the new orientation.
     */
    private var isFullScreen: Boolean = false

    private lateinit var myFullScreenHelper: MyFullScreenHelper

    /**
     * Views passed to the full-screen helper; they are looked up after setContentView.
     */
    private fun getAdditionalViews(): List<View> {
        return mutableListOf<View>().apply {
            add(findViewById<Button>(R.id.btnSing))
            add(findViewById<TextView>(R.id.tvYourScore))
            add(findViewById<TextView>(R.id.tvScoreValue))
            add(findViewById<ConstraintLayout>(R.id.tollBarVoice))
        }
    }

    /**
     * Tonality and sing clicks go to the presenter; back and full screen are handled here.
     */
    private fun initGUI() {
        findViewById<LinearLayout>(R.id.navigationBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<LinearLayout>(R.id.btnTonality).setOnClickListener {
            presenter.onBtnTonalityClicked()
        }
        findViewById<Button>(R.id.btnSing).setOnClickListener {
            presenter.onBtnSingClicked()
        }
        findViewById<LinearLayout>(R.id.fullScreen).setOnClickListener {
            onFullScreen()
        }
    }

    private fun initSettingsDialog() {
        // Needs voiceHitItem and the layout, so onCreate calls it after both are ready.
        settingsDialog = TonalitySettingsDialog(
            this,
            voiceHitItem.guId,
            this,
            VocaberryLessonType.theVoice,
            object : OnTonalitySettingsDialogListener {
                // While the dialog is up the toolbar is INVISIBLE, which keeps its space in the
                // layout, and dismissing the dialog shows it again.
                override fun onDismiss() {
                    findViewById<ConstraintLayout>(R.id.tollBarVoice).visibility = View.VISIBLE
                }
                override fun onShow() {
                    findViewById<ConstraintLayout>(R.id.tollBarVoice).visibility = View.INVISIBLE
                }
            }
        )
    }

    private fun initYoutubeView() {
        // The player is set up only when the item has a link; without one the view is never
        // initialized. Automatic initialization is turned off before the manual initialize call.
        voiceHitItem.youtubeLink?.let { vimeoLink ->
            lifecycle.addObserver(findViewById<YouTubePlayerView>(R.id.youtubePlayerView))
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).enableAutomaticInitialization = false
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).initializeWithWebUi(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // Cued at 0 seconds; playback waits for the user.
                    youTubePlayer.cueVideo(vimeoLink, 0f)
                }
                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    super.onStateChange(youTubePlayer, state)
                    if (state == PlayerConstants.PlayerState.PLAYING)
                        // Sent on every switch into PLAYING, labelled with the performer and
                        // description joined by a space, plus the item's language.
                        AnalyticEvents.getInstance().sendClickOnTheVoiceVideo("${voiceHitItem.performer} ${voiceHitItem.description}", voiceHitItem.language)
                }
            }, false)
        }
    }

    private fun onFullScreen() {
        // Example: from portrait the flag becomes true and landscape is requested. The rotation
        // then reaches onConfigurationChanged, which enters full screen.
        isFullScreen = !isFullScreen
        requestedOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onBackPressed() {
        // In full screen, back only rotates to portrait, and onConfigurationChanged then leaves
        // full screen; otherwise the activity closes.
        if (findViewById<YouTubePlayerView>(R.id.youtubePlayerView).isFullScreen())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            super.onBackPressed()
    }

    override fun onBtnTonalityClicked() {
        // View callback that shows the dialog created in onCreate.
        settingsDialog.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).enterFullScreen()
            myFullScreenHelper.enterFullScreen()
            isFullScreen = true
        } else {
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).exitFullScreen()
            myFullScreenHelper.exitFullScreen()
            isFullScreen = false
            // Drops the forced portrait so the device may rotate again.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInjectionManager().getLessonsComponent().inject(this)
        setContentView(R.layout.activity_voice_player)
        // voiceHitItem is set by providePresenter, or read here when the presenter was retained.
        if (!::voiceHitItem.isInitialized)
            voiceHitItem = intent.getSerializableExtra("YOUTUBE_VIDEO_LINK") as VoiceHitsModel
        findViewById<TextView>(R.id.toolBarVoiceTitle).text = voiceHitItem.description
        // Order matters: the helper and initGUI need the layout, and the dialog and player need
        // voiceHitItem.
        myFullScreenHelper = MyFullScreenHelper(this, getAdditionalViews())
        initGUI()
        initSettingsDialog()
        initYoutubeView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Asks the presenter for the percent each time the screen returns to the foreground.
        presenter.getPercent()
    }

    /**
     * EventBus delivers PercentEvent on the main thread, so the text view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongTotalPercentChanged(event: PercentEvent) {
        setSongTotalPercent(event.percent)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on each return from the background, while unregistering happens only in
        // onDestroy. The check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @ProvidePresenter
    fun providePresenter(): FragmentVoicePlayerPresenter {
        // Also fills voiceHitItem for onCreate. The intent extra must hold a VoiceHitsModel, or
        // the cast throws.
        voiceHitItem = intent.getSerializableExtra("YOUTUBE_VIDEO_LINK") as VoiceHitsModel
        return FragmentVoicePlayerPresenter(
            this,
            voiceHitItem
        )
    }

    override fun setSongTotalPercent(percent: String?) {
        // Example: "42" shows as 42%, and a null percent shows as null%.
        findViewById<TextView>(R.id.tvScoreValue).text = String.format("%s%%", percent)
        // Only the exact string "0" gets the score color; "0.0" or any other value gets the yellow
        // one.
        if (percent == "0")
            findViewById<TextView>(R.id.tvScoreValue).setTextColor(LibApp.context().resources.getColor(R.color.color_tv_your_score))
        else
            findViewById<TextView>(R.id.tvScoreValue).setTextColor(LibApp.context().resources.getColor(R.color.colorYellowLight))
    }
}

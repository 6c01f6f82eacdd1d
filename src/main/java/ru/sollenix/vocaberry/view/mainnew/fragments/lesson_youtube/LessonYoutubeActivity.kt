/*
 * Shows one YouTube video on a Moxy-backed screen and switches it between portrait and landscape
 * full screen. The presenter is built from the video id in the intent, and initVideo sets up the
 * player. Orientation drives full screen. The button and the back press only request an
 * orientation, and onConfigurationChanged then enters or leaves full screen and keeps isFullScreen
 * in step.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.utils.MyFullScreenHelper
import ru.sollenix.vocaberry.view.AnalyticEvents

class LessonYoutubeActivity : MvpAppCompatActivity(), LessonYoutubeView {

    /**
     * Intent extra key under which the caller passes the video id that providePresenter reads.
     */
    private val YOUTUBE_VIDEO_ID = "YOUTUBE_VIDEO_ID"

    @InjectPresenter
    lateinit var presenter: LessonYoutubePresenter

    private lateinit var myFullScreenHelper: MyFullScreenHelper

    /**
     * True while in landscape full screen; onFullScreen flips it, and onConfigurationChanged sets
     * it again from the new orientation.
     */
    var isFullScreen: Boolean = false

    /**
     * Views handed to the full-screen helper; it must run after setContentView so the lookup finds
     * the layout's view.
     */
    private fun getAdditionalViews(): List<View> {
        return mutableListOf<View>().apply {
            add(findViewById<ConstraintLayout>(R.id.layoutAction))
        }
    }

    private fun onFullScreen() {
        // Example: in portrait the flag goes from false to true and landscape is requested. The
        // rotation then reaches onConfigurationChanged, which enters full screen. A second tap
        // requests portrait and leaves it.
        isFullScreen = !isFullScreen
        requestedOrientation =
            if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Sets up the player by hand. The view follows the activity lifecycle, and automatic
     * initialization is turned off before the manual initialize call. The close button goes
     * through onBackPressed, so it leaves full screen before closing.
     */
    override fun initVideo(videoId: String?) {
        lifecycle.addObserver(findViewById<YouTubePlayerView>(R.id.youtubePlayer))
        findViewById<LinearLayout>(R.id.btnClose).setOnClickListener {
            onBackPressed()
        }
        findViewById<YouTubePlayerView>(R.id.youtubePlayer).enableAutomaticInitialization = false
        findViewById<YouTubePlayerView>(R.id.youtubePlayer).initializeWithWebUi(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Cues the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(videoId!!, 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
                // An event is sent on every switch into PLAYING, so resuming after a pause sends
                // another one.
                if (state == PlayerConstants.PlayerState.PLAYING)
                    AnalyticEvents.getInstance().sendPlayOnYoutubeMusicVideo(videoId)
            }
        }, false)
    }

    override fun onBackPressed() {
        // In full screen, back only rotates to portrait, and onConfigurationChanged then leaves
        // full screen; otherwise the activity closes normally.
        if (findViewById<YouTubePlayerView>(R.id.youtubePlayer).isFullScreen())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            super.onBackPressed()
    }

    /**
     * Android calls this only when the activity handles orientation changes itself rather than
     * being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<YouTubePlayerView>(R.id.youtubePlayer).enterFullScreen()
            myFullScreenHelper.enterFullScreen()
            isFullScreen = true
            AnalyticEvents.getInstance().sendFullscreenYoutubeMusicVideo(presenter.getYoutubeVideoId())
        } else {
            findViewById<YouTubePlayerView>(R.id.youtubePlayer).exitFullScreen()
            myFullScreenHelper.exitFullScreen()
            isFullScreen = false
            // Releases the forced orientation so the device can rotate freely again after leaving
            // full screen.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_youtube)
        // The helper needs the laid-out views, so it is created after setContentView.
        myFullScreenHelper = MyFullScreenHelper(this, getAdditionalViews())
        findViewById<LinearLayout>(R.id.btnFullScreen).setOnClickListener {
            onFullScreen()
        }
    }

    @ProvidePresenter
    fun providePresenter(): LessonYoutubePresenter {
        // Moxy calls this through the presenter binder when it needs a new presenter; a missing
        // intent gives an empty id, which the check below rejects.
        val youtubeId = if (intent != null) intent.getStringExtra(YOUTUBE_VIDEO_ID) else ""
        // Only an empty id is rejected; a missing extra is passed on as null
        require(youtubeId == null || youtubeId.isNotEmpty()) { "You need to provide YoutubeId to fragment" }
        return LessonYoutubePresenter(youtubeId)
    }

}

/*
 * Shows a single YouTube video whose id arrives as an intent extra, with a close button and a
 * full-screen toggle. onCreate inflates the layout, obtains the view model and then calls initGUI,
 * which wires both buttons and loads the video only when the extra is non-empty. The full-screen
 * button flips the flag held in the view model and requests an orientation. The resulting
 * configuration change then switches the player view and the helper into or out of full screen and
 * rewrites that same flag.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.utils.MyFullScreenHelper;
import ru.sollenix.vocaberry.view.voting.viewModels.YoutubeViewModel;

public class YoutubePlayerActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the video id is read; a missing or empty value leaves the
     * player uninitialized.
     */
    private static final String YOUTUBE_VIDEO_ID = "YOUTUBE_VIDEO_ID";
    private YouTubePlayerView youtubePlayerView;
    private ConstraintLayout btnClose;
    private ConstraintLayout btnFullScreen;

    private YoutubeViewModel youtubeViewModel;
    private MyFullScreenHelper myFullScreenHelper;

    /**
     * Always empty, so the full-screen helper is given no extra views to handle besides its
     * defaults.
     */
    private List<View> getAdditionalViews() {
        return new ArrayList<>();
    }

    private void initGUI() {
        youtubePlayerView = findViewById(R.id.youtubePlayer);
        btnClose = findViewById(R.id.btnClose);
        btnFullScreen = findViewById(R.id.btnFullScreen);
        btnFullScreen.setOnClickListener(v -> onFullScreen());
        btnClose.setOnClickListener(v -> onBackPressed());
        myFullScreenHelper = new MyFullScreenHelper(this, getAdditionalViews());

        String videoId = getIntent().getStringExtra(YOUTUBE_VIDEO_ID);
        if (videoId != null && !videoId.isEmpty()) {
            loadVideo(videoId);
        }
    }

    private void loadVideo(String videoId) {
        // Registering the player view as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        getLifecycle().addObserver(youtubePlayerView);

        // Automatic initialization is off so that the explicit initializeWithWebUi call below is
        // what sets the player up.
        youtubePlayerView.setEnableAutomaticInitialization(false);
        youtubePlayerView.initializeWithWebUi(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // cueVideo prepares the video at 0 seconds without starting playback, so the user
                // presses play.
                youTubePlayer.cueVideo(videoId, 0);
            }
        }, false);
    }

    /**
     * Only flips the flag and requests an orientation; the actual full-screen switch happens in
     * onConfigurationChanged. Example: flag false becomes true, so landscape is requested.
     */
    private void onFullScreen() {
        youtubeViewModel.setFullScreen(!youtubeViewModel.isFullScreen());
        if (youtubeViewModel.isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youtubePlayerView.enterFullScreen();
            myFullScreenHelper.enterFullScreen();
            youtubeViewModel.setFullScreen(true);
        } else {
            youtubePlayerView.exitFullScreen();
            myFullScreenHelper.exitFullScreen();
            youtubeViewModel.setFullScreen(false);
            // Releases the portrait lock set by onFullScreen so the device can rotate freely again
            // after leaving full screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player_activity);

        // The view model survives configuration changes, so the full-screen flag persists across
        // rotations; it must exist before any click or configuration callback reads it.
        youtubeViewModel = ViewModelProviders.of(this).get(YoutubeViewModel.class);

        initGUI();
    }

}

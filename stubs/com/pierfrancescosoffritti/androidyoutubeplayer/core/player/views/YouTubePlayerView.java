// Stand-in for android-youtube-player 10.x (core.player.views.YouTubePlayerView), which is not served here.
// No video is played (the YouTube IFrame player is a remote service): a plain player object keeps the
// video id and state and calls the listeners as a player would (onReady once initialized,
// onStateChange on cue and pause).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private final PlayerUiController playerUiController = new PlayerUiController();
    private boolean enableAutomaticInitialization = true;
    private Player player;
    private boolean fullScreen;
    private int savedWidth;
    private int savedHeight;

    /**
     * Unlike the library, layout attributes (automatic initialization, video id, autoplay) are not
     * read, so only calling the setter before this posted check turns automatic initialization
     * off.
     */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Automatic initialization runs once the view is attached, unless it was turned off by then.
        post(() -> {
            if (enableAutomaticInitialization && player == null) start(null);
        });
    }

    public void setEnableAutomaticInitialization(boolean enable) {
        enableAutomaticInitialization = enable;
    }

    public boolean getEnableAutomaticInitialization() {
        return enableAutomaticInitialization;
    }

    public void initialize(YouTubePlayerListener listener, boolean handleNetworkEvents, IFramePlayerOptions options) {
        if (enableAutomaticInitialization) {
            throw new IllegalStateException("YouTubePlayerView: turn automatic initialization off to initialize it manually");
        }
        // handleNetworkEvents and options are ignored here, whereas the library uses them to react
        // to network reconnects and to set up the IFrame player.
        start(listener);
    }

    public void initializeWithWebUi(YouTubePlayerListener listener, boolean handleNetworkEvents) {
        initialize(listener, handleNetworkEvents, null);
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    public PlayerUiController getPlayerUiController() {
        return playerUiController;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        if (fullScreen) return;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            savedWidth = lp.width;
            savedHeight = lp.height;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
        }
        fullScreen = true;
    }

    public void exitFullScreen() {
        if (!fullScreen) return;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = savedWidth;
            lp.height = savedHeight;
            setLayoutParams(lp);
        }
        fullScreen = false;
    }

    public void release() {
        // This only forgets the listeners and the player, which also drops callbacks still queued
        // for it; there is no web view to destroy as in the library.
        listeners.clear();
        player = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        if (player != null) player.pause();
    }

    private void start(YouTubePlayerListener listener) {
        if (player != null) throw new IllegalStateException("YouTubePlayerView has already been initialized");
        if (listener != null) listeners.add(listener);
        Player ready = player = new Player();
        mainHandler.post(() -> {
            if (player != ready) return;
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onReady(ready);
        });
    }

    private class Player implements YouTubePlayer {
        private String videoId;
        private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            changeState(PlayerConstants.PlayerState.VIDEO_CUED);
        }

        @Override
        public void pause() {
            if (state == PlayerConstants.PlayerState.PLAYING) changeState(PlayerConstants.PlayerState.PAUSED);
        }

        private void changeState(PlayerConstants.PlayerState newState) {
            state = newState;
            mainHandler.post(() -> {
                if (player != this) return;
                for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onStateChange(this, newState);
            });
        }
    }
}

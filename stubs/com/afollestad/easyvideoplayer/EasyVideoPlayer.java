// Stand-in for EasyVideoPlayer (com.afollestad:easyvideoplayer): a FrameLayout around a VideoView.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays the source in a VideoView and reports preparing/prepared/started/paused/completion/error to the
 * callback. reset() drops the source, so it must be set again before playing.
 */
public class EasyVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private EasyVideoCallback callback;
    private Uri source;

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Only prepared, completion and error come from the VideoView. onBuffering, onRetry and
        // onSubmit are never called by this stub, whereas the library reports buffering progress
        // and its retry and submit button taps through them.
        videoView.setOnPreparedListener(mp -> {
            if (callback != null) {
                callback.onPrepared(this);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onCompletion(this);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onError(this, new Exception("Video error " + what + ", " + extra));
            }
            return true;
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        this.source = source;
        if (callback != null) {
            callback.onPreparing(this);
        }
        videoView.setVideoURI(source);
    }

    public void start() {
        if (source == null) {
            return;
        }
        videoView.start();
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public void pause() {
        if (!videoView.isPlaying()) {
            return;
        }
        videoView.pause();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    public void stop() {
        videoView.pause();
        videoView.seekTo(0);
    }

    public void reset() {
        videoView.stopPlayback();
        source = null;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}

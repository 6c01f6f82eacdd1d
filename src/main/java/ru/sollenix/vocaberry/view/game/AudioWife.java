/*
 * Plays one recording at a time: a process-wide instance holds a single MediaPlayer, and the
 * caller runs init first, then attaches views with the chained setters. play starts the player and
 * a main-thread updater that moves the seek bar and elapsed-time text every 200 ms until playback
 * stops; pause, completion and releasePlayer cancel it. The setters read the player's state when
 * called, so those that need a duration (seek bar maximum, total time) set nothing if called
 * before init. release frees the player and drops every view reference.
 */
package ru.sollenix.vocaberry.view.game;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The app's own AudioWife: one shared MediaPlayer for a recording, driven by play/pause views.
 * While playing, the seek bar follows the position. The seek bar's listener belongs to the caller,
 * which moves the player with setProgress and the time text with updateRuntime.
 */
public class AudioWife {

    private static final long UPDATE_MS = 200;
    private static AudioWife instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself only while the player is playing, so the loop ends on its own once
     * playback stops.
     */
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            if (seekBar != null) seekBar.setProgress(player.getCurrentPosition());
            updateRuntime(player.getCurrentPosition());
            if (player.isPlaying()) handler.postDelayed(this, UPDATE_MS);
        }
    };

    private MediaPlayer player;
    private View playView;
    private View pauseView;
    private SeekBar seekBar;
    private TextView runTimeView;

    public static synchronized AudioWife getInstance() {
        if (instance == null) instance = new AudioWife();
        return instance;
    }

    /**
     * Replaces any earlier recording. Throws when the file cannot be played.
     */
    public AudioWife init(Context context, Uri uri) {
        // Frees the previous player and its update loop first, so only one MediaPlayer exists at a
        // time.
        releasePlayer();
        player = MediaPlayer.create(context, uri);
        // MediaPlayer.create returns null when the source cannot be prepared.
        if (player == null) throw new IllegalArgumentException("Cannot play " + uri);
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(updater);
            mp.seekTo(0);
            // One direct run after the rewind refreshes the seek bar and time text; it does not
            // reschedule because the player is no longer playing.
            updater.run();
            showPlay(true);
        });
        return this;
    }

    public AudioWife setPlayView(View view) {
        playView = view;
        view.setOnClickListener(v -> play());
        // Picks the visible button from the current state, since a view may be attached while the
        // player is already playing.
        showPlay(player == null || !player.isPlaying());
        return this;
    }

    public AudioWife setPauseView(View view) {
        pauseView = view;
        view.setOnClickListener(v -> pause());
        showPlay(player == null || !player.isPlaying());
        return this;
    }

    public AudioWife setSeekBar(SeekBar bar) {
        seekBar = bar;
        if (player != null) bar.setMax(player.getDuration());
        return this;
    }

    public AudioWife setRuntimeView(TextView view) {
        runTimeView = view;
        updateRuntime(player == null ? 0 : player.getCurrentPosition());
        return this;
    }

    public AudioWife setTotalTimeView(TextView view) {
        if (player != null) view.setText(format(player.getDuration()));
        return this;
    }

    public void play() {
        if (player == null) return;
        player.start();
        showPlay(false);
        // Removing first keeps a second play call from starting a second update loop.
        handler.removeCallbacks(updater);
        handler.post(updater);
    }

    public void pause() {
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        handler.removeCallbacks(updater);
        showPlay(true);
    }

    /**
     * Frees the player and detaches the views.
     */
    public void release() {
        releasePlayer();
        playView = null;
        pauseView = null;
        seekBar = null;
        runTimeView = null;
    }

    private void releasePlayer() {
        handler.removeCallbacks(updater);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Shows ms as the elapsed time.
     */
    public void updateRuntime(int ms) {
        if (runTimeView != null) runTimeView.setText(format(ms));
    }

    /**
     * Moves playback to ms.
     */
    public void setProgress(int ms) {
        if (player != null) player.seekTo(ms);
    }

    private void showPlay(boolean showPlay) {
        if (playView != null) playView.setVisibility(showPlay ? View.VISIBLE : View.GONE);
        if (pauseView != null) pauseView.setVisibility(showPlay ? View.GONE : View.VISIBLE);
    }

    /**
     * Whole seconds as mm:ss, with minutes not capped: 75400 ms gives 01:15, 3600000 ms gives
     * 60:00.
     */
    private static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

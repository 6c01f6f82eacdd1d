// Stand-in for AudioWife (nl.changer.audiowife.AudioWife): one MediaPlayer driven by play/pause views, a SeekBar and
// elapsed/total time TextViews.
package nl.changer.audiowife;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class AudioWife {
    private static final long UPDATE_MS = 200;
    private static AudioWife instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null && player.isPlaying()) handler.postDelayed(this, UPDATE_MS);
        }
    };
    private MediaPlayer player;
    private View playView;
    private View pauseView;
    private SeekBar seekBar;
    private TextView runTimeView;
    private TextView totalTimeView;

    public static synchronized AudioWife getInstance() {
        if (instance == null) instance = new AudioWife();
        return instance;
    }

    /** Prepares the audio at uri; throws if it cannot be played. */
    public AudioWife init(Context context, Uri uri) {
        release();
        player = MediaPlayer.create(context, uri);
        if (player == null) throw new IllegalArgumentException("Cannot play " + uri);
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(updater);
            mp.seekTo(0);
            updateProgress();
            showPlay(true);
        });
        return this;
    }

    public AudioWife setPlayView(View view) {
        playView = view;
        view.setOnClickListener(v -> play());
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
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        updateProgress();
        return this;
    }

    public AudioWife setRuntimeView(TextView view) {
        runTimeView = view;
        updateProgress();
        return this;
    }

    public AudioWife setTotalTimeView(TextView view) {
        totalTimeView = view;
        if (player != null) view.setText(format(player.getDuration()));
        return this;
    }

    public void play() {
        if (player == null) return;
        player.start();
        showPlay(false);
        handler.removeCallbacks(updater);
        handler.post(updater);
    }

    public void pause() {
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        handler.removeCallbacks(updater);
        showPlay(true);
    }

    /** Frees the player; views stay attached but do nothing until the next init. */
    public void release() {
        handler.removeCallbacks(updater);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void showPlay(boolean showPlay) {
        if (playView != null) playView.setVisibility(showPlay ? View.VISIBLE : View.GONE);
        if (pauseView != null) pauseView.setVisibility(showPlay ? View.GONE : View.VISIBLE);
    }

    private void updateProgress() {
        if (player == null) return;
        int position = player.getCurrentPosition();
        if (seekBar != null) seekBar.setProgress(position);
        if (runTimeView != null) runTimeView.setText(format(position));
    }

    private static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

/*
 * Shows one YouTube video in an embedded player and pauses it when a broadcast reports layout
 * state 1. onCreateView inflates the layout once per view lifetime, resolves the video id from
 * saved state or arguments, binds the player view, creates the broadcast receiver and sets up the
 * player. The player only cues the video at position 0; it does not start playback. onResume and
 * onPause register and unregister the receiver, so pause requests arrive only while the fragment
 * is resumed. onDestroyView releases the player, unbinds the views and drops the cached root view.
 */
package ru.sollenix.vocaberry.view.main.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.broadcast.OnYoutubeLayoutStateChangedListener;
import ru.sollenix.vocaberry.view.broadcast.YoutubeLayoutStateChangedReceiver;

public class YoutubePlayerFragment extends Fragment implements OnYoutubeLayoutStateChangedListener {

    @BindView(R.id.youtubePlayer)
    YouTubePlayerView youtubePlayerView;

    Unbinder unbinder;

    private View rootView;
    private String youtubeVideoId;
    private YoutubeLayoutStateChangedReceiver receiver;
    private YouTubePlayer youtubePlayer;

    public YoutubePlayerFragment() {
    }

    /**
     * Stores the id under "YOUTUBE_VIDEO_ID". onCreateView reads the same key back, so the two
     * strings must stay identical.
     */
    public static YoutubePlayerFragment newInstance(String youtubeVideoId) {
        Bundle args = new Bundle();
        args.putString("YOUTUBE_VIDEO_ID", youtubeVideoId);
        YoutubePlayerFragment fragment = new YoutubePlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_youtube_player, container, false);
            // The id is resolved only while the field is still null, so a value already held in
            // the field wins over saved state and arguments.
            if (youtubeVideoId == null) {
                // A saved id takes precedence and the argument value is the fallback. Both
                // branches dereference getArguments(), so the fragment is expected to have been
                // created through newInstance.
                if (savedInstanceState != null)
                    youtubeVideoId = savedInstanceState.getString("YOUTUBE_VIDEO_ID", getArguments().getString("YOUTUBE_VIDEO_ID"));
                else
                    youtubeVideoId = getArguments().getString("YOUTUBE_VIDEO_ID");
            }
        }

        unbinder = ButterKnife.bind(this, rootView);
        // A fresh receiver is made for every view creation, and this fragment becomes its
        // listener; onResume does the registration.
        receiver = new YoutubeLayoutStateChangedReceiver();
        receiver.setListener(this);

        initYoutubePlayer();

        return rootView;
    }


    private void initYoutubePlayer() {
        // Observing the fragment lifecycle lets the player view react to lifecycle events on its
        // own.
        getLifecycle().addObserver(youtubePlayerView);
        youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Kept so onStateChanged can pause playback. Until onReady runs the field is null,
                // and pause requests are ignored.
                youtubePlayer = youTubePlayer;
                youTubePlayer.cueVideo(youtubeVideoId, 0);
            }
        });
        youtubePlayerView.getPlayerUiController().showFullscreenButton(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver is never registered twice.
        requireContext().registerReceiver(receiver, new IntentFilter("YOUTUBE_VIEW_STATE_CHANGED_BROADCAST_FILTER"));
    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound. Release happens before unbind,
        // because unbind sets this field to null.
        if (youtubePlayerView != null) youtubePlayerView.release();
        unbinder.unbind();
        // Clearing the cache makes the next onCreateView inflate a fresh layout.
        rootView = null;
    }

    @Override
    public void onStateChanged(int state) {
        // Only state 1 has an effect, and only once the player has reported ready.
        if (state == 1 && youtubePlayer != null) youtubePlayer.pause();
    }
}

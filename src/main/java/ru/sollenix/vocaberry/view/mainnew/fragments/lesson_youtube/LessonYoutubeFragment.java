/*
 * Shows one YouTube video in a player view with a close button. The id arrives through
 * newInstance's arguments, is read by providePresenter to build the presenter, and comes back
 * through initVideo after the presenter first attaches. Close clicks go to the presenter, which
 * exits the screen, and the player follows the fragment lifecycle between onCreateView and
 * onDestroyView.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase;

public class LessonYoutubeFragment extends FragmentBase implements LessonYoutubeView {

    @InjectPresenter
    LessonYoutubePresenter presenter;

    private static final String YOUTUBE_VIDEO_ID = "YOUTUBE_VIDEO_ID";

    @BindView(R.id.youtubePlayer)
    YouTubePlayerView youtubePlayer;

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_lesson_youtube;
    }

    public static LessonYoutubeFragment newInstance(String youtubeVideoId) {
        Bundle args = new Bundle();
        args.putString(YOUTUBE_VIDEO_ID, youtubeVideoId);
        LessonYoutubeFragment fragment = new LessonYoutubeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // youtubePlayer has to be bound by the time super.onCreateView returns, or null is
        // registered here. Registering lets the player react to the fragment's lifecycle events.
        getLifecycle().addObserver(youtubePlayer);
        return v;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        getLifecycle().removeObserver(youtubePlayer);
    }

    @Override
    public void initVideo(String videoId) {
        // The video can only be cued once the player reports ready, so the id is captured in a
        // listener, and cueVideo at 0 loads it from the start without playing. Each call adds one
        // more listener.
        youtubePlayer.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.cueVideo(videoId, 0);
            }
        });
    }

    @OnClick(R.id.btnClose)
    public void onBtnCloseClicked() {
        presenter.onButtonCloseClicked();
    }

    @ProvidePresenter
    LessonYoutubePresenter providePresenter() {
        String youtubeKey = "";

        // A missing Bundle and a missing key both leave an empty string, so either case reaches
        // the exception below instead of building a presenter with no video.
        if (getArguments() != null) youtubeKey = getArguments().getString(YOUTUBE_VIDEO_ID, "");

        if (youtubeKey.isEmpty())
            throw new IllegalArgumentException("You need to provide YoutubeId to fragment");

        return new LessonYoutubePresenter(youtubeKey);
    }
}

/*
 * Shows one video exercise: a YouTube player, a title and a description, with close and "got it"
 * buttons. The fragment's arguments carry an exercise GUID and a type string, and the presenter is
 * built from them. The presenter loads the exercise and pushes the video ID, title and description
 * back through the view interface. Button clicks go straight to the presenter, and the player is
 * released when the view is destroyed.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase;

public class VideoExerciseFragment extends FragmentBase implements VideoExerciseView {

    /**
     * Key for the GUID argument. The type is stored under the literal "exerciseType", and
     * getExerciseType must read it with that same string.
     */
    private static final String EXERCISE_GUID = "EXERCISE_GUID";

    /**
     * Both values must be non-empty. A bad value is not caught here; providePresenter throws
     * IllegalArgumentException later, when the presenter is created.
     */
    public static VideoExerciseFragment newInstance(String exerciseGuid, String exerciseType) {
        Bundle args = new Bundle();
        args.putString(EXERCISE_GUID, exerciseGuid);
        args.putString("exerciseType", exerciseType);
        VideoExerciseFragment fragment = new VideoExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter binder fills this from providePresenter; it is not set in any constructor.
     */
    @InjectPresenter
    VideoExercisePresenter presenter;

    @BindView(R.id.youtubePlayer)
    YouTubePlayerView youtubePlayer;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvDescription)
    AppCompatTextView tvDescription;

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_exercise_youtube;
    }

    @Override
    public void initVideo(String videoId) {
        // The library rejects a manual initialize call while automatic initialization is on.
        // Turning it off lets the call below, with custom options, take effect.
        youtubePlayer.setEnableAutomaticInitialization(false);
        // ccLoadPolicy(1) asks the IFrame player to show captions by default.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .ccLoadPolicy(1)
                .build();
        // The true argument lets the player react to network changes.
        youtubePlayer.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // With a null ID the player becomes ready but stays empty.
                if (videoId == null) {
                    return;
                }
                // cueVideo loads the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(videoId, 0);
            }
        }, true, options);
    }

    @Override
    public void onDestroyView() {
        // The player is freed each time the view is destroyed. A recreated view needs initVideo
        // again, which the replayed view state supplies.
        youtubePlayer.release();
        super.onDestroyView();
    }

    @Override
    public void setTitle(String exerciseTitle) {
        tvTitle.setText(exerciseTitle);
    }

    @Override
    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    @ProvidePresenter
    VideoExercisePresenter providePresenter() {
        // Each getter throws if its argument is missing or empty, so a fragment built without
        // newInstance fails here.
        String exerciseGuid = getExerciseGuid();
        String exerciseType = getExerciseType();
        return new VideoExercisePresenter(exerciseGuid, exerciseType);
    }

    private String getExerciseGuid() {
        // Starting from "" makes missing arguments and a missing key end in the same exception.
        String exerciseGuid = "";
        if (getArguments() != null) {
            exerciseGuid = getArguments().getString(EXERCISE_GUID, "");
        }
        if (exerciseGuid.isEmpty()) {
            throw new IllegalArgumentException("You should pass exercise GUID");
        }
        return exerciseGuid;
    }

    private String getExerciseType() {
        String exerciseType = "";
        if (getArguments() != null) {
            exerciseType = getArguments().getString("exerciseType", "");
        }
        if (exerciseType.isEmpty()) {
            throw new IllegalArgumentException("You should pass exerciseType");
        }
        return exerciseType;
    }

    @OnClick({R.id.btnClose, R.id.btnGotIt})
    public void onViewClicked(View view) {
        // Clicks from any other view ID are ignored.
        switch (view.getId()) {
            case R.id.btnClose:
                presenter.onButtonCloseClicked();
                break;
            case R.id.btnGotIt:
                presenter.onButtonGotItClicked();
                break;
        }
    }
}

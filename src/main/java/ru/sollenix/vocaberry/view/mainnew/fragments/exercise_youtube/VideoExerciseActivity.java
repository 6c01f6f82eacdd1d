/*
 * Shows a YouTube exercise video with a title and description, plus a got-it button and a close
 * button. onCreate binds the views and builds the full-screen helper. It then hands the activity,
 * its Moxy presenter and the intent's exercise GUID and type to a YoutubePlayerViewModel. The view
 * methods loadVideo and setInfoAboutExercise fill the screen when they are called. Full screen
 * follows orientation: the button or the back key requests an orientation, and
 * onConfigurationChanged switches the player, the helper and the view model's flag to match.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import ru.sollenix.vocaberry.R;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.utils.MyFullScreenHelper;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase;

public class VideoExerciseActivity extends ActivityBase implements VideoExerciseView, IVideoExerciseView {


    /**
     * Intent extra key for the exercise GUID; the exercise type is read under the literal key
     * "EXERCISE_TYPE".
     */
    private static final String EXERCISE_GUID = "EXERCISE_GUID";
    @BindView(ru.sollenix.vocaberry.R.id.youtubePlayer)
    YouTubePlayerView youtubePlayerView;
    @BindView(ru.sollenix.vocaberry.R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(ru.sollenix.vocaberry.R.id.tvDescription)
    AppCompatTextView tvDescription;
    @BindView(ru.sollenix.vocaberry.R.id.btnGotIt)
    AppCompatTextView btnGoIt;
    @BindView(ru.sollenix.vocaberry.R.id.linearLayoutCompat2)
    LinearLayoutCompat linearLayoutCompat2;
    @BindView(ru.sollenix.vocaberry.R.id.scroll_layout)
    NestedScrollView nestedScrollView;
    @BindView(R.id.btnClose)
    ConstraintLayout btnClose;
    @BindView(ru.sollenix.vocaberry.sharedlibrary.R.id.layoutAction)
    ConstraintLayout layoutAction;
    @BindView(ru.sollenix.vocaberry.R.id.btnFullScreen)
    ConstraintLayout btnFullScreen;

    @InjectPresenter
    VideoExercisePresenter presenter;

    private MyFullScreenHelper myFullScreenHelper;
    private YoutubePlayerViewModel viewModel;

    /**
     * Views handed to MyFullScreenHelper together with the activity; the list is rebuilt on each
     * call from the bound fields, so it must run after ButterKnife.bind.
     */
    private List<View> getAdditionalViews() {
        List<View> list = new ArrayList<>();
        list.add(linearLayoutCompat2);
        list.add(layoutAction);
        list.add(btnGoIt);
        return list;
    }

    /**
     * Read both by initViewModel in onCreate and by providePresenter. A missing intent gives ""
     * here and ends in IllegalArgumentException, as an empty extra does.
     */
    private String getExerciseGuid() {
        String exerciseGuid = getIntent() != null ? getIntent().getStringExtra(EXERCISE_GUID) : "";

        if (exerciseGuid.isEmpty()) {
            throw new IllegalArgumentException("You should pass exercise GUID");
        }

        return exerciseGuid;
    }

    private String getExerciseType() {
        String exerciseType = getIntent() != null ? getIntent().getStringExtra("EXERCISE_TYPE") : "";

        if (exerciseType.isEmpty()) {
            throw new IllegalArgumentException("You should pass exerciseType");
        }

        return exerciseType;
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(YoutubePlayerViewModel.class);
        viewModel.initYoutubePlayer(this, presenter, getExerciseGuid(), getExerciseType());
    }

    /**
     * Flips the view model's flag, then requests the matching orientation; entering or leaving
     * full screen happens in onConfigurationChanged once the rotation is delivered, which sets the
     * flag again.
     */
    private void onFullScreen() {
        viewModel.setFullScreen(!viewModel.isFullScreen());
        if (viewModel.isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void initVideo(String videoId) {

    }

    /**
     * Registers the player view on the activity lifecycle and turns automatic initialization off,
     * which the library needs before manual initialization. It then initializes the web UI player
     * with network-event handling disabled by the false argument.
     */
    @Override
    public void loadVideo(String videoId) {
        getLifecycle().addObserver(youtubePlayerView);

        youtubePlayerView.setEnableAutomaticInitialization(false);

        youtubePlayerView.initializeWithWebUi(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // A null id leaves the ready player with nothing cued.
                if (videoId == null) {
                    return;
                }
                Log.e(VideoExerciseActivity.class.getSimpleName(), videoId);
                // cueVideo prepares the video at 0 seconds without starting playback, so the user
                // has to press play.
                youTubePlayer.cueVideo(videoId, 0);
            }
        }, false);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only asks for portrait and onConfigurationChanged then leaves full
        // screen; the activity closes on a back press made outside full screen.
        if (youtubePlayerView.isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    public void onCloseView() {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Keeps the player, the helper and the view model's flag in step with the orientation that
        // actually arrived, whoever requested it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youtubePlayerView.enterFullScreen();
            myFullScreenHelper.enterFullScreen();
            viewModel.setFullScreen(true);
        } else {
            youtubePlayerView.exitFullScreen();
            myFullScreenHelper.exitFullScreen();
            viewModel.setFullScreen(false);
            // Drops the forced portrait once portrait is reached, so the system decides the
            // orientation again instead of staying locked by onFullScreen or onBackPressed.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it
        // and throws on a missing one.
        setContentView(ru.sollenix.vocaberry.R.layout.fragment_exercise_youtube);
        ButterKnife.bind(this);

        // Created only after binding, because getAdditionalViews reads the bound fields.
        myFullScreenHelper = new MyFullScreenHelper(this, getAdditionalViews());

        btnFullScreen.setOnClickListener(v -> onFullScreen());

        // Runs last because it passes the presenter field and reads the intent extras; the view
        // model from ViewModelProviders is scoped to this activity and kept if the activity is
        // recreated.
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({ru.sollenix.vocaberry.R.id.btnGotIt, R.id.btnClose})
    public void onViewClicked(View view) {
        // Both buttons are wired here by the generated view binding; close goes through
        // onBackPressed, so in full screen it first leaves full screen.
        switch (view.getId()) {
            case ru.sollenix.vocaberry.R.id.btnGotIt:
                presenter.onButtonGotItClicked();
                break;
            case R.id.btnClose:
                onBackPressed();
                break;
        }
    }

    @ProvidePresenter
    VideoExercisePresenter providePresenter() {
        return new VideoExercisePresenter(
                getExerciseGuid(),
                getExerciseType());
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setDescription(String description) {
    }

    @Override
    public void setInfoAboutExercise(String title, String description) {
        // Sets both text views in one call from the values given.
        tvDescription.setText(description);
        tvTitle.setText(title);
    }
}

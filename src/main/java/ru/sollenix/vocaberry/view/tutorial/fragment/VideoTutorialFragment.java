/*
 * Tutorial page that plays a bundled video resource below a title and a description. newInstance
 * fills the three @State fields, which Icepick keeps across recreation. onCreateView binds the
 * texts, points the player at the resource URI and wires the controls. The play button starts
 * playback and hides itself and the shadow overlay. Tapping the clickable layer pauses the video,
 * and the pause, error and completion callbacks bring the button and shadow back.
 */
package ru.sollenix.vocaberry.view.tutorial.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;

import icepick.Icepick;
import icepick.State;

import ru.sollenix.vocaberry.sharedlibrary.R;

public class VideoTutorialFragment extends VbTutorialFragment {

    @State
    String title;

    @State
    String description;

    @State
    int videoRes;

    private ImageView playButton;
    private View shadow;
    private EasyVideoPlayer player;
    private FirebaseAnalytics analytics;

    public VideoTutorialFragment() {
    }

    /**
     * Without this factory the fields keep their defaults: null texts and resource id 0.
     */
    public static VideoTutorialFragment newInstance(String title, String description, int videoRes){
        VideoTutorialFragment fragment = new VideoTutorialFragment();
        fragment.setTitle(title);
        fragment.setDescription(description);
        fragment.setVideoRes(videoRes);
        return fragment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVideoRes(int res) {
        this.videoRes = res;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restoring first means the saved texts and resource id, not the defaults, feed the views
        // and the video source below.
        Icepick.restoreInstanceState(this, savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(getContext());

        View rootView = inflater.inflate(R.layout.fragment_video_tutorial,
                container, false);

        player = rootView.findViewById(R.id.player);
        playButton = rootView.findViewById(R.id.play_demo_button);
        shadow = rootView.findViewById(R.id.shadow);
        View clickableLayer = rootView.findViewById(R.id.clickableLayer);
        TextView title = rootView.findViewById(R.id.titleTextView);
        TextView description = rootView.findViewById(R.id.descriptionTextView);

        title.setText(this.title);
        description.setText(this.description);

        // The play button and shadow come back through the onPaused callback, not here.
        clickableLayer.setOnClickListener(view -> player.pause());

        playButton.setOnClickListener(view -> {
            player.start();
            playButton.setVisibility(View.GONE);
            shadow.setVisibility(View.GONE);
        });

        player.setCallback(new EasyVideoCallback() {
            @Override
            public void onStarted(EasyVideoPlayer easyVideoPlayer) {
            }

            @Override
            public void onPaused(EasyVideoPlayer easyVideoPlayer) {
                setPlayButtonAndShadowVisible();
            }

            @Override
            public void onPreparing(EasyVideoPlayer easyVideoPlayer) {
            }

            @Override
            public void onPrepared(EasyVideoPlayer easyVideoPlayer) {
            }

            @Override
            public void onBuffering(int i) {
            }

            @Override
            public void onError(EasyVideoPlayer easyVideoPlayer, Exception e) {
                setPlayButtonAndShadowVisible();
            }

            @Override
            public void onCompletion(EasyVideoPlayer easyVideoPlayer) {
                setPlayButtonAndShadowVisible();
            }

            @Override
            public void onRetry(EasyVideoPlayer easyVideoPlayer, Uri uri) {
            }

            @Override
            public void onSubmit(EasyVideoPlayer easyVideoPlayer, Uri uri) {
            }
        });
        String path = "android.resource://ru.sollenix.vocaberry/" + String.valueOf(videoRes);
        player.setSource(Uri.parse(path));
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.VIDEO_TUTORIAL;
    }

    /**
     * Does nothing unless the player exists and is playing. Otherwise it stops and resets the
     * player, sets the same source again and shows the play button and shadow, so the next tap
     * starts from an idle player.
     */
    public void resetPlayer() {
        if(player != null && player.isPlaying()){
            player.stop();
            player.reset();
            String path = "android.resource://ru.sollenix.vocaberry/" + String.valueOf(videoRes);
            player.setSource(Uri.parse(path));
            setPlayButtonAndShadowVisible();
        }
    }

    /**
     * Called from the player callbacks and from resetPlayer. Both views are assigned only in
     * onCreateView, which must have run first.
     */
    private void setPlayButtonAndShadowVisible() {
        playButton.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
    }
}

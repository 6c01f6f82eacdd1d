/*
 * Tutorial page whose image shows whether headphones are connected. onCreateView shows the first
 * image when the AudioManager reports a wired headset or Bluetooth A2DP output, and the second
 * image otherwise. Between onStart and onStop the fragment is registered on the default EventBus,
 * and each HeadSetStateEvent loads the PLUGGED or UNPLUGGED image into the same view through
 * Glide.
 */
package ru.sollenix.vocaberry.view.tutorial.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import icepick.Icepick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.utils.HeadSetStateEvent;

public class PlugInHeadsetTutorialFragment extends VbTutorialFragment {

    private ImageView plugIndicator;

    public static PlugInHeadsetTutorialFragment newInstance() {
        return new PlugInHeadsetTutorialFragment();
    }

    public PlugInHeadsetTutorialFragment() {
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.PLUGIN_HEADSET;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_headset_tutorial,
                container, false);

        plugIndicator = rootView.findViewById(R.id.plugIndicator);

        // The hosting activity supplies the audio service, so the view must be created while the
        // fragment is attached.
        Context context = getActivity();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean isHeadSetOn = isHeadsetPluggedIn(audioManager);
        if (isHeadSetOn) {
            Glide.with(this).load(R.drawable.headset_tutorial_01).into(plugIndicator);
        } else {
            Glide.with(this).load(R.drawable.headset_tutorial_02).into(plugIndicator);
        }
        return rootView;
    }

    private boolean isHeadsetPluggedIn(
            AudioManager audioManager) {
        // A missing audio service counts as no headset, which leads to the unplugged image.
        if (audioManager == null) {
            return false;
        }
        return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Because the subscription is sticky, the latest headset state arrives right after
     * registration in onStart and reloads the image chosen in onCreateView. The switch has no
     * default branch, so any other state leaves the image unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HeadSetStateEvent event) {
        switch (event.getState()) {
            case PLUGGED:
                Glide.with(this).load(R.drawable.headset_tutorial_01).into(plugIndicator);
                break;
            case UNPLUGGED:
                Glide.with(this).load(R.drawable.headset_tutorial_02).into(plugIndicator);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here stops image loads after the fragment is no longer visible.
        EventBus.getDefault().unregister(this);
    }
}

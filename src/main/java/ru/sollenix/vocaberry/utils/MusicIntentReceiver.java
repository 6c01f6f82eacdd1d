package ru.sollenix.vocaberry.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for ACTION_HEADSET_PLUG and posts the headset state as a sticky HeadSetStateEvent.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // "state" is 1 when plugged, 0 when unplugged
            HeadSetStateEvent.State state = intent.getIntExtra("state", 0) == 1
                    ? HeadSetStateEvent.State.PLUGGED : HeadSetStateEvent.State.UNPLUGGED;
            EventBus.getDefault().postSticky(new HeadSetStateEvent(state));
        }
    }
}

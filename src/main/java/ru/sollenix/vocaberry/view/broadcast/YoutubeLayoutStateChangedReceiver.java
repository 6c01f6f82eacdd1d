/*
 * Forwards the expandable layout state carried by a YOUTUBE_VIEW_STATE_CHANGED_BROADCAST_FILTER
 * broadcast to the registered listener and ignores other actions.
 */
package ru.sollenix.vocaberry.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YoutubeLayoutStateChangedReceiver extends BroadcastReceiver {

    private OnYoutubeLayoutStateChangedListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals("YOUTUBE_VIEW_STATE_CHANGED_BROADCAST_FILTER")) {
            // -1 marks a missing extra. A broadcast without EXPANDABLE_LAYOUT_STATE or with a
            // state of -1 is dropped, as is any broadcast that arrives while no listener is set.
            int state = intent.getIntExtra("EXPANDABLE_LAYOUT_STATE", -1);
            if (state != -1) {
                if (listener != null) {
                    listener.onStateChanged(state);
                }
            }
        }
    }

    public void setListener(OnYoutubeLayoutStateChangedListener listener) {
        this.listener = listener;
    }
}

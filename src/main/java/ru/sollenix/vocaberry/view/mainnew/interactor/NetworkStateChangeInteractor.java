/*
 * Fans a network state int out to subscribed listeners in subscription order. Each call walks a
 * snapshot of the list, so a listener may unsubscribe while being notified.
 */
package ru.sollenix.vocaberry.view.mainnew.interactor;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcasts network state changes (CONNECTED = 0, DISCONNECTED = 1) to subscribers.
 */
public class NetworkStateChangeInteractor {

    private List<NetworkStateChangeInteractorListener> listeners = new ArrayList<>(2);

    public void subscribe(NetworkStateChangeInteractorListener listener) {
        // A listener added twice is notified twice; unsubscribe removes only one occurrence.
        listeners.add(listener);
    }

    public void unsubscribe(NetworkStateChangeInteractorListener listener) {
        listeners.remove(listener);
    }

    public void notifyNetworkStateChanged(@NetworkState int networkState) {
        Stream.of(new ArrayList<>(listeners))
                .forEach(listener -> listener.onNetworkStateChanged(networkState));
    }
}

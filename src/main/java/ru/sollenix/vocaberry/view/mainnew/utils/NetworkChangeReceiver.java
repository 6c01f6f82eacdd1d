/*
 * Broadcast receiver that rechecks connectivity on every broadcast and passes the result to the
 * interactor as an int flag. The intent's contents are not read; the state comes only from
 * isOnline.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractor;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private final NetworkStateChangeInteractor interactor;

    public NetworkChangeReceiver(NetworkStateChangeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean offline = !isOnline(context);
        // 1 means offline, 0 means online
        interactor.notifyNetworkStateChanged(offline ? 1 : 0);
    }

    /**
     * Reports offline when the ConnectivityManager is unavailable, when there is no active
     * network, or when the active network is not connected.
     */
    public boolean isOnline(Context applicationContext) {
        ConnectivityManager conMgr = (ConnectivityManager) applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return false;
        }
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

/*
 * Listens for connectivity-change broadcasts and passes the current network type first to the
 * NetStatusReceiver given at construction, then to every registered listener. The listener list is
 * static, so it is shared by every instance, and access to it is synchronized on the list itself.
 */
package com.jalrozo.netbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrozo.netbus.type.NetType;
import com.jalrozo.netbus.utils.NetworkUtils;

import java.util.ArrayList;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Must be non-null, since onReceive calls post on it without a check.
     */
    private NetStatusReceiver mReceiver;

    public NetworkChangeReceiver(NetStatusReceiver netStatusReceiver) {
        mReceiver = netStatusReceiver;
    }

    /**
     * Holds no duplicates, because addNetworkStateListener checks contains first.
     */
    private static final ArrayList<NetworkStateListener> observers = new ArrayList<>();

    public static void addNetworkStateListener(NetworkStateListener listener) {
        // A null listener is ignored rather than stored.
        if (listener == null) {
            return;
        }
        synchronized (observers) {
            if (!observers.contains(listener)) {
                observers.add(listener);
            }
        }
    }

    public static void removeNetworkStateListener(NetworkStateListener listener) {
        synchronized (observers) {
            observers.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        // The action match ignores case, and any other action is dropped.
        if (intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")) {
            mReceiver.post(NetworkUtils.getNetType());
            notifyObservers(NetworkUtils.getNetType());
        }
    }

    private void notifyObservers(NetType networkType) {
        // Iterate over a snapshot so listeners may add or remove themselves during the callback
        ArrayList<NetworkStateListener> snapshot;
        synchronized (observers) {
            snapshot = new ArrayList<>(observers);
        }
        for (NetworkStateListener observer : snapshot) {
            if (observer != null) {
                // Runs outside the lock, so a slow listener does not block registration.
                observer.onNetworkConnected(networkType);
            }
        }
    }

    public interface NetworkStateListener {
        void onNetworkConnected(NetType networkType);
    }
}

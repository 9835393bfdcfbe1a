package com.jalrozo.netbus;

import com.jalrozo.netbus.type.NetType;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each network change to the registered subscribers.
 */
public class NetStatusReceiver {
    private final List<NetworkChangeReceiver.NetworkStateListener> subscribers = new ArrayList<>();

    synchronized void register(NetworkChangeReceiver.NetworkStateListener subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    synchronized void unregister(NetworkChangeReceiver.NetworkStateListener subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(NetType type) {
        List<NetworkChangeReceiver.NetworkStateListener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(subscribers);
        }
        for (NetworkChangeReceiver.NetworkStateListener subscriber : snapshot) {
            subscriber.onNetworkConnected(type);
        }
    }
}

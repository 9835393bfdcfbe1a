package com.jalrozo.netbus;

import com.jalrozo.netbus.type.NetType;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each network change to the registered subscribers.
 */
public class NetStatusReceiver {
    private final List<NetworkCallbackImpl2.NetworkStateListener> subscribers = new ArrayList<>();

    synchronized void register(NetworkCallbackImpl2.NetworkStateListener subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    synchronized void unregister(NetworkCallbackImpl2.NetworkStateListener subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(NetType type) {
        List<NetworkCallbackImpl2.NetworkStateListener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(subscribers);
        }
        for (NetworkCallbackImpl2.NetworkStateListener subscriber : snapshot) {
            subscriber.onNetworkConnected(type);
        }
    }
}

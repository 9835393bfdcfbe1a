package com.jalrozo.netbus;

import android.content.Context;
import android.content.IntentFilter;


/**
 * Listens for CONNECTIVITY_CHANGE once init has run and posts each change to the subscribers.
 */
public class NetStatusBus {
    private static final NetStatusBus INSTANCE = new NetStatusBus();

    private final NetStatusReceiver receiver = new NetStatusReceiver();
    private Context context;

    public static NetStatusBus getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the broadcast receiver on the application context; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        this.context.registerReceiver(new NetworkChangeReceiver(receiver),
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public void register(NetworkChangeReceiver.NetworkStateListener subscriber) {
        receiver.register(subscriber);
    }

    public void unregister(NetworkChangeReceiver.NetworkStateListener subscriber) {
        receiver.unregister(subscriber);
    }

    public Context getContext() {
        return context;
    }
}

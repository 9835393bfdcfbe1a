/*
 * Forwards screen on and off broadcasts to one listener through a receiver on the application
 * context; requestScreenStateUpdate registers it, and stopScreenStateUpdate unregisters it.
 */
package com.gx.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gx.core.app.GlobalContext;

/**
 * Tells a listener when the screen turns on or off.
 */
public class ScreenObserver {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }

    private final Context context;
    private BroadcastReceiver receiver;

    public ScreenObserver(Context context) {
        // Keeping the application context means no activity is held while the receiver stays
        // registered.
        this.context = context.getApplicationContext();
    }

    public void requestScreenStateUpdate(ScreenStateListener listener) {
        // Drops any earlier receiver first, so repeated requests never leave two registered or
        // lose one that could no longer be unregistered.
        stopScreenStateUpdate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    listener.onScreenOn();
                } else {
                    // Only the two screen actions pass the filter, so any other action here is
                    // screen off.
                    listener.onScreenOff();
                }
            }
        };
        context.registerReceiver(receiver, filter);
    }

    public void stopScreenStateUpdate() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field makes a second stop call do nothing instead of unregistering
            // twice, which throws.
            receiver = null;
        }
    }

    /**
     * True when none of the app's activities is started, i.e. the app is in the background.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        return !GlobalContext.isAppForeground();
    }
}

package com.gx.core.utils.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Delayed tasks on the main thread through one shared Handler, so they can be cancelled together.
 */
public class HandlerUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs on the calling thread's looper (the shared main Handler when called on the main thread).
     */
    public static void runOnThreadDelay(Runnable runnable, long delayMillis) {
        Looper looper = Looper.myLooper();
        (looper == null || looper == Looper.getMainLooper() ? MAIN : new Handler(looper)).postDelayed(runnable, delayMillis);
    }

    public static void removeRunable(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void removeCallbacksAndMessages() {
        MAIN.removeCallbacksAndMessages(null);
    }
}

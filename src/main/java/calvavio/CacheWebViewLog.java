/*
 * Writes Logcat debug lines under one fixed tag; the flagged overload logs only when isDebug is
 * true.
 */
package calvavio;

import android.util.Log;

class CacheWebViewLog {
    private static final String TAG = "CacheWebView";

    public static void d(String log) {
        Log.d(TAG, log);
    }

    public static void d(String log, boolean isDebug) {
        if (isDebug) {
            d(log);
        }
    }
}

/*
 * Writes the given message to the Android info log under the tag FPLog.
 */
package com.bralevo.lock.fingerprint;

import android.util.Log;

public class FPLog {

    public static void log(String msg) {
        Log.i("FPLog", msg);
    }

}

package com.gx.core.utils.log;

import android.util.Log;

/**
 * App log front end over android.util.Log, all under one tag unless a tag is given.
 */
public class LogManage {

    private static final String TAG = "GX";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }

    /**
     * A Throwable message is logged with its stack trace; anything else through String.valueOf.
     */
    public static void e(String tag, Object msg) {
        Log.e(tag, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }
}

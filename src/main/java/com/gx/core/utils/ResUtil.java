package com.gx.core.utils;

import android.support.v4.content.ContextCompat;

import com.gx.core.app.GlobalContext;

public class ResUtil {

    /**
     * Resolved against the application context, so GlobalContext must be set up and activity
     * themes are ignored.
     */
    public static int getColor(int color){
        return ContextCompat.getColor(GlobalContext.getAppContext(),color);
    }
}

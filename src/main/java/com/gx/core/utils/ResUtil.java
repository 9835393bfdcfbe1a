/*
 * Looks up colors, strings, drawables and string arrays by resource id through the application
 * context held by GlobalContext, so callers need no Context of their own.
 */
package com.gx.core.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.gx.core.app.GlobalContext;

public class ResUtil {

    public static int getColor(int color){
        // ContextCompat hides API-level differences in color and drawable lookup.
        return ContextCompat.getColor(GlobalContext.getAppContext(),color);
    }

    public static String getString(int id) {
        return GlobalContext.getAppContext().getString(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(GlobalContext.getAppContext(), id);
    }

    public static String[] getStringArray(int id) {
        return GlobalContext.getAppContext().getResources().getStringArray(id);
    }
}

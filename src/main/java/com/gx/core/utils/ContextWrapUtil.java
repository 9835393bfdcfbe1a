package com.gx.core.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ContextWrapUtil {

    /**
     * Inflates the layout with the given context, not attached to a parent.
     */
    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}

/*
 * Converts dp and sp to whole pixels with the application context's display metrics, rounded to
 * nearest; e.g. 10 dp at density 2.0 gives 20 px.
 */
package com.gx.core.utils;

import android.util.TypedValue;

import com.gx.core.app.GlobalContext;

public class ResourceUtil {

    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                GlobalContext.getAppContext().getResources().getDisplayMetrics()));
    }

    public static int sp2px(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                GlobalContext.getAppContext().getResources().getDisplayMetrics()));
    }
}

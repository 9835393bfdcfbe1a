package com.github.jalvitra.klinechart.utils;

import android.content.Context;
import android.util.TypedValue;

import com.bralevo.mmkv.SharedPref;

/**
 * Chart colours and sizes. The up/down colours follow the app's "COLOR_TYPE" setting: 0 (the
 * default) draws rising bars green and falling bars red, any other value swaps them.
 */
public class ViewUtil {
    private static final int GREEN = 0xFF03C087;
    private static final int RED = 0xFFE04B58;

    private static int increasingColor = GREEN;
    private static int decreasingColor = RED;

    public static int getColorType(Context context) {
        return SharedPref.getInt("COLOR_TYPE", 0);
    }

    /**
     * Re-reads the colour setting; charts pick the new colours up on their next draw.
     */
    public static void initColor(Context context) {
        boolean greenUp = getColorType(context) == 0;
        increasingColor = greenUp ? GREEN : RED;
        decreasingColor = greenUp ? RED : GREEN;
    }

    public static int getIncreasingColor() {
        return increasingColor;
    }

    public static int getDecreasingColor() {
        return decreasingColor;
    }

    public static float dp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}

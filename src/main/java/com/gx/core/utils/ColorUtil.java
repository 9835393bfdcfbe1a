/*
 * Chooses rise and fall text colours from a value's sign and a stored preference that swaps red
 * and green. Each numeric or string variant reduces to the boolean form, which reads the
 * preference on every call.
 */
package com.gx.core.utils;

import com.gx.core.R;
import com.bralevo.mmkv.SharedPref;

/**
 * 根据 red desc 返回颜色的util
 *
 */

public class ColorUtil {
    public final static String COLOR_TYPE = "COLOR_TYPE";

    public static int getTextColor(float v) {
        return getTextColor(v > 0);
    }

    /** The change as a decimal string, e.g. "0" for an empty row. */
    public static int getTextColor(String v) {
        // Parsing throws for text that is not a number. "0" parses to 0, which counts as not
        // positive.
        return getTextColor(Float.parseFloat(v));
    }

    public static int getMarketTextColor(boolean type) {
        return getTextColor(type);
    }

    public static int getTextColor2(float v) {
        // Unlike getTextColor(float), which treats 0 as a fall, exactly 0 here gets a neutral
        // white instead.
        if (v == 0) {
            return ResUtil.getColor(R.color.white);
        }
        return getTextColor(v);
    }

    public static int getTextColor3(float v) {
        if (v == 0) {
            return ResUtil.getColor(R.color.white_color_assist_5);
        }
        return getTextColor(v);
    }

    public static int getColorType() {
        return SharedPref.getInt(COLOR_TYPE, 0);
    }

    public static int getTextColor(boolean type) {
        // Preference 0, also the default when unset, shows a rise in green and a fall in red. Any
        // other value swaps them.
        if (getColorType() == 0) {
            return ResUtil.getColor(type ? R.color.green_color : R.color.red_color);
        }
        return ResUtil.getColor(type ? R.color.red_color : R.color.green_color);
    }

    /**
     * Halves each RGB channel with rounding, drops the original alpha and sets alpha to 0x7f.
     * Example: 0xFFFF8000 gives r 128, g 64, b 0, so the result is 0x7F804000.
     */
    public static int get2AlphaColor(int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        r = (int) (r * 0.5f + 0.5f);
        g = (int) (g * 0.5f + 0.5f);
        b = (int) (b * 0.5f + 0.5f);
        return 0x7f000000 | (r << 16) | (g << 8) | b;
    }
}

package com.gx.core.utils;

public class ColorUtils {

    /**
     * The colour with its alpha replaced, alpha from 0 (transparent) to 1 (opaque).
     */
    public static int getAlphaColor(int color, float alpha) {
        return (color & 0x00FFFFFF) | (Math.round(alpha * 255) << 24);
    }
}

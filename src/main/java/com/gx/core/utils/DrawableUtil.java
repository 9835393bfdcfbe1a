package com.gx.core.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.gx.core.app.GlobalContext;

public class DrawableUtil {

    public static Drawable getResId(int drawableRes) {
        return ContextCompat.getDrawable(GlobalContext.getAppContext(), drawableRes);
    }

    /**
     * Solid fill with rounded corners; radius in pixels.
     */
    public static Drawable getRoundDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Left-to-right gradient over the colours, with rounded corners; radius in pixels.
     */
    public static Drawable getRoundDrawable(int radius, int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Shows pressed while the view is pressed, normal otherwise.
     */
    public static Drawable getSelectorClickDrawable(Drawable pressed, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}

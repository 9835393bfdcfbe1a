package com.gx.trade.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The core depth bar with getters, so Kotlin screens can use color, bgColor and drawWidth as
 * properties. The getters return what was last set here (0 before that).
 */
public class DepthView extends com.gx.core.ui.widget.DepthView {
    private int color;
    private int bgColor;
    private float drawWidth;

    public DepthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        super.setColor(color);
    }

    public int getBgColor() {
        return bgColor;
    }

    @Override
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        super.setBgColor(bgColor);
    }

    public float getDrawWidth() {
        return drawWidth;
    }

    @Override
    public void setDrawWidth(float drawWidth) {
        this.drawWidth = drawWidth;
        super.setDrawWidth(drawWidth);
    }
}

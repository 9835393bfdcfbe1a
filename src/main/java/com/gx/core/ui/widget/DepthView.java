/*
 * Draws a horizontal depth bar. The whole view is filled with bgColor, then a band of color_2 at
 * alpha 30 runs from the left edge across drawWidth of the width. setDrawWidth triggers a redraw,
 * while setBgColor and setColor take effect on the next draw.
 */
package com.gx.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.gx.core.R;
import com.gx.core.app.GlobalContext;

/**
 * 深度图绘制View
 *
 */

public class DepthView extends View {

    /**
     * Default background is read through the application context held by GlobalContext.
     */
    private int bgColor = ContextCompat.getColor(GlobalContext.getAppContext(), R.color.main_color_secondary);
    private int color_2;
    private Paint mPaint = new Paint();
    private float drawWidth;
    private RectF mRectF;

    public DepthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        this.bgColor = color;
    }

    public void setColor(int _color_2) {
        this.color_2 = _color_2;
    }

    /**
     * Fraction of the width to fill: 0.25 on a 400-pixel-wide view fills 100 pixels.
     */
    public void setDrawWidth(float drawWidth) {
        this.drawWidth = drawWidth;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(bgColor);
        canvas.drawRect(mRectF, mPaint);

        mPaint.setColor(color_2);
        // Replaces color_2's alpha with 30 of 255, so the band is translucent over the background.
        mPaint.setAlpha(30);
        canvas.drawRect(0, 0, drawWidth * getWidth(), getHeight(), mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change so the background rectangle matches the new bounds.
        mRectF = new RectF(0, 0, getWidth(), getHeight());
    }
}

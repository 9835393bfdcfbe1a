/*
 * Draws a rounded track across the whole view and a filled rounded bar over it whose width is the
 * sold fraction. Each setter stores its value and calls invalidate so that onDraw repaints.
 */
package com.gx.sale.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar showing how much of a sale is sold: currentCount of maxCount, capped at full.
 */
public class ExpProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxCount;
    private float currentCount;

    public ExpProgressBar(Context context) {
        this(context, null);
    }

    public ExpProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    /**
     * The filled share, 0..1; 0 while no maximum is set.
     */
    private float getFraction() {
        // Example: max 1000 and current 250 give 0.25; current 1500 clamps to 1, a negative
        // current clamps to 0, and max 0 returns 0 without dividing.
        return maxCount <= 0 ? 0 : Math.max(0, Math.min(1, currentCount / maxCount));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#332A3A5C"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Only the right edge shrinks, and the same radius keeps the ends round; fraction 0 gives
        // a zero-width fill.
        rect.right = getWidth() * getFraction();
        paint.setColor(Color.parseColor("#FFF0B90B"));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}

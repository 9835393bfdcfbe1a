/*
 * A SeekBar that draws five dots across its width and shows the progress percentage as text that
 * follows the thumb. init prepares the text and dot paints and pads each side by half the thumb
 * width. onDraw computes the progress fraction, draws the dots, lets the superclass draw the bar
 * and thumb over them, then draws the text on top.
 */
package com.gx.contract.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.gx.contract.R;

public class IndicatorSeekBar extends AppCompatSeekBar {

    private Paint mPaint;
    private Rect mProgressTextRect = new Rect();
    private Paint mRectPaint;
    private int mThumbWidth = dp2px(42f);
    private int mIndicatorWidth = dp2px(42f);
    private int indicatorDotRadius = dp2px(4f);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, com.gx.contract.R.attr.seekBarStyle);
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue_color));
        mPaint.setTextSize(sp2px(10f));

        mRectPaint = new Paint();
        mRectPaint.setStrokeWidth(3);
        mRectPaint.setStyle(Paint.Style.FILL);
        // The half-thumb padding on each side keeps the thumb inside the view at 0 and at max.
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        String text = getProgress() + "%";

        // 获取文字宽高
        mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);

        // 计算进度百分比
        float scale = (float) getProgress() / getMax();

        // 文字起始x坐标计算
        float progressTextX = (mThumbWidth - mProgressTextRect.width()) / 2f - mThumbWidth * scale;
        // 计算出文字绘制的x坐标
        progressTextX += getWidth() * scale;

        // 计算出文字绘制的y坐标
        float progressTextY = getHeight() / 2f + mProgressTextRect.height() / 2f;

        // The dots are drawn before super.onDraw so that the bar and thumb cover them.
        drawIndicatorDot(canvas, scale, indicatorDotRadius);

        // draw progress bar
        super.onDraw(canvas);

        // draw progress text
        canvas.drawText(text, progressTextX, progressTextY, mPaint);
    }

    private void drawIndicatorDot(Canvas canvas, float scale, int indicatorDotRadius) {
        for (int i = 0; i < 5; i++) {
            // Dot i turns blue_color only when scale is strictly above i/4, so at 0% every dot is
            // #373F5D, and at 50% only dots 0 and 1 are blue.
            mRectPaint.setColor(scale > (float) i / 4f ? ContextCompat.getColor(getContext(), R.color.blue_color) : Color.parseColor("#373F5D"));
            switch (i) {
                case 0:
                    // The end dots sit near the thumb's positions at 0 and max, not at the view
                    // edges.
                    canvas.drawCircle((mThumbWidth - indicatorDotRadius) / 2f, getHeight() / 2f, indicatorDotRadius, mRectPaint);
                    break;
                case 1:
                    canvas.drawCircle(getWidth() * 0.25f, getHeight() / 2f, indicatorDotRadius, mRectPaint);
                    break;
                case 2:
                    canvas.drawCircle(getWidth() * 0.5f, getHeight() / 2f, indicatorDotRadius, mRectPaint);
                    break;
                case 3:
                    canvas.drawCircle(getWidth() * 0.75f, getHeight() / 2f, indicatorDotRadius, mRectPaint);
                    break;
                case 4:
                    canvas.drawCircle(getWidth() - (mThumbWidth + indicatorDotRadius) / 2f, getHeight() / 2f, indicatorDotRadius, mRectPaint);
                    break;
            }
        }
    }

    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, getResources().getDisplayMetrics());
    }
}

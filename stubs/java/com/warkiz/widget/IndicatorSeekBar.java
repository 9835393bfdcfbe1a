// Stand-in for IndicatorSeekBar (com.warkiz.widget): a 0..100 SeekBar with a float progress, a
// coloured progress track and tick marks at 0/25/50/75/100 (drawn in the "selected" state once reached).
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Extends AppCompatSeekBar, whereas the library's IndicatorSeekBar is a custom View that draws its
 * own track, thumb and indicator.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    private static final int TICKS = 5;
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private OnSeekChangeListener listener;
    private Drawable tickDrawable;
    private float progressFloat;

    public static class SimpleOnSeekChangeListener implements OnSeekChangeListener {
        @Override
        public void onSeeking(SeekParams seekParams) {
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    }

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The maximum is fixed at 100, the tick count at five, and attrs are not read here; the
        // library takes min, max and tick count from its isb_ attributes.
        setMax(100);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser || Math.round(progressFloat) != progress) progressFloat = progress;
                if (listener != null) listener.onSeeking(new SeekParams(fromUser, progressFloat));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        progressFloat = Math.max(0, Math.min(getMax(), progress));
        if (getProgress() == Math.round(progressFloat)) {
            if (listener != null) listener.onSeeking(new SeekParams(false, progressFloat));
        } else {
            setProgress(Math.round(progressFloat));
        }
    }

    public float getProgressFloat() {
        return progressFloat;
    }

    public void setTrackProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setTickMarksDrawable(Drawable drawable) {
        tickDrawable = drawable;
        invalidate();
    }

    public void setThumbDrawable(Drawable drawable) {
        setThumb(drawable);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tickDrawable == null) return;
        int w = tickDrawable.getIntrinsicWidth() / 2, h = tickDrawable.getIntrinsicHeight() / 2;
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        int cy = getHeight() / 2;
        for (int i = 0; i < TICKS; i++) {
            int cx = getPaddingLeft() + track * i / (TICKS - 1);
            tickDrawable.setState(getProgress() * (TICKS - 1) >= i * getMax() ? SELECTED : EMPTY_STATE_SET);
            tickDrawable.setBounds(cx - w, cy - h, cx + w, cy + h);
            tickDrawable.draw(canvas);
        }
        Drawable thumb = getThumb();
        if (thumb != null) { // keep the thumb above the ticks
            canvas.save();
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            thumb.draw(canvas);
            canvas.restore();
        }
    }
}

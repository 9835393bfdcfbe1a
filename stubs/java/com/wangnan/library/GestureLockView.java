// Stand-in for GestureLockView (com.wangnan.library): a 3x3 pattern lock. The finger connects
// points; each newly touched point is reported as a digit 0-8 (row by row).
package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wangnan.library.listener.OnGestureLockListener;
import com.wangnan.library.painter.LUcomPainter;
import com.wangnan.library.painter.Painter;

public class GestureLockView extends View {
    private final StringBuilder selected = new StringBuilder();
    private final Runnable clearRunnable = this::clearView;
    private Painter painter = new LUcomPainter();
    private OnGestureLockListener listener;
    private boolean error;
    private float touchX, touchY;
    private boolean touching;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPainter(Painter painter) {
        this.painter = painter;
        invalidate();
    }

    public void setGestureLockListener(OnGestureLockListener listener) {
        this.listener = listener;
    }

    /** Shows the current pattern in the error colour, then clears it after millis. */
    public void showErrorStatus(long millis) {
        error = true;
        invalidate();
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, millis);
    }

    public void clearView() {
        removeCallbacks(clearRunnable);
        error = false;
        selected.setLength(0);
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float cx(int i) {
        return (getWidth() - cell() * 3) / 2 + cell() * (i % 3 + 0.5f);
    }

    private float cy(int i) {
        return (getHeight() - cell() * 3) / 2 + cell() * (i / 3 + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearView();
                touching = true;
                if (listener != null) listener.onStarted();
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                hit();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (listener != null) listener.onComplete(selected.toString());
                break;
        }
        invalidate();
        return true;
    }

    private void hit() {
        float r = cell() * 0.3f;
        for (int i = 0; i < 9; i++) {
            char c = (char) ('0' + i);
            if (selected.indexOf(String.valueOf(c)) < 0 && Math.hypot(touchX - cx(i), touchY - cy(i)) <= r) {
                selected.append(c);
                if (listener != null) listener.onProgress(selected.toString());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = cell() * 0.3f;
        int state = error ? Painter.ERROR : Painter.PRESS;
        for (int k = 1; k < selected.length(); k++) {
            int a = selected.charAt(k - 1) - '0', b = selected.charAt(k) - '0';
            painter.drawLine(canvas, cx(a), cy(a), cx(b), cy(b), r, state);
        }
        if (touching && selected.length() > 0) {
            int last = selected.charAt(selected.length() - 1) - '0';
            painter.drawLine(canvas, cx(last), cy(last), touchX, touchY, r, state);
        }
        for (int i = 0; i < 9; i++) {
            painter.drawPoint(canvas, cx(i), cy(i), r, selected.indexOf(String.valueOf((char) ('0' + i))) >= 0 ? state : Painter.NORMAL);
        }
    }
}

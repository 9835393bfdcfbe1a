// Stand-in for GestureLockView (com.wangnan.library): draws the points and the connecting line.
package com.wangnan.library.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Painter {
    public static final int NORMAL = 0, PRESS = 1, ERROR = 2;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public abstract void drawPoint(Canvas canvas, float x, float y, float radius, int state);

    public abstract void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, float radius, int state);
}

// Stand-in for GestureLockView (com.wangnan.library): ring-and-dot style painter.
package com.wangnan.library.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LUcomPainter extends Painter {
    private static final int NORMAL_COLOR = 0xFFCCCCCC, PRESS_COLOR = 0xFF3584FF, ERROR_COLOR = 0xFFF5574F;

    private static int color(int state) {
        return state == PRESS ? PRESS_COLOR : state == ERROR ? ERROR_COLOR : NORMAL_COLOR;
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y, float radius, int state) {
        paint.setColor(color(state));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 15);
        canvas.drawCircle(x, y, radius, paint);
        if (state != NORMAL) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, radius / 3, paint);
        }
    }

    @Override
    public void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, float radius, int state) {
        paint.setColor(color(state));
        paint.setStrokeWidth(radius / 10);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}

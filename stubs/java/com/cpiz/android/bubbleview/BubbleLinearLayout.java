// Stand-in for BubbleView (com.cpiz.android.bubbleview): a LinearLayout drawn as a rounded bubble
// whose arrow points up or down at a target view.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowSize;
    private final float radius;
    private ArrowDirection direction = ArrowDirection.None;
    private View arrowTo;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Arrow size, corner radius and the white fill are fixed here, and attrs is only passed on
        // to LinearLayout, whereas BubbleView reads these from its own XML attributes.
        float d = getResources().getDisplayMetrics().density;
        arrowSize = 6 * d;
        radius = 4 * d;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        int top = getPaddingTop(), bottom = getPaddingBottom(), a = (int) arrowSize;
        if (this.direction == ArrowDirection.Up) top -= a;
        if (this.direction == ArrowDirection.Down) bottom -= a;
        if (direction == ArrowDirection.Up) top += a;
        if (direction == ArrowDirection.Down) bottom += a;
        this.direction = direction;
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
        invalidate();
    }

    @Override
    public void setArrowTo(View target) {
        arrowTo = target;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float top = direction == ArrowDirection.Up ? arrowSize : 0;
        float bottom = direction == ArrowDirection.Down ? h - arrowSize : h;
        path.reset();
        path.addRoundRect(new RectF(0, top, w, bottom), radius, radius, Path.Direction.CW);
        if (direction != ArrowDirection.None) {
            float x = w / 2;
            if (arrowTo != null && arrowTo.isShown() && isShown()) {
                int[] me = new int[2], to = new int[2];
                getLocationOnScreen(me);
                arrowTo.getLocationOnScreen(to);
                x = to[0] + arrowTo.getWidth() / 2f - me[0];
            }
            x = Math.max(radius + arrowSize, Math.min(w - radius - arrowSize, x));
            float base = direction == ArrowDirection.Up ? top : bottom;
            float tip = direction == ArrowDirection.Up ? 0 : h;
            path.moveTo(x - arrowSize, base);
            path.lineTo(x, tip);
            path.lineTo(x + arrowSize, base);
            path.close();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}

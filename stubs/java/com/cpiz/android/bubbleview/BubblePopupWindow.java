// Stand-in for BubbleView (com.cpiz.android.bubbleview): a PopupWindow that shows a bubble view
// with its arrow pointing at an anchor, and can close itself on touch, outside touch or after a delay.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final BubbleStyle bubbleView;
    private final Runnable dismissRunnable = this::dismiss;
    private long cancelDelay;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCancelOnTouch(boolean cancel) {
        getContentView().setOnClickListener(cancel ? v -> dismiss() : null);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    public void setCancelOnLater(long millis) {
        cancelDelay = millis;
    }

    /** Up: the bubble sits below the anchor with its arrow pointing up; Down: above it. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction, int margin) {
        bubbleView.setArrowDirection(direction);
        bubbleView.setArrowTo(anchor);
        View content = getContentView();
        int widthSpec = getWidth() > 0 ? View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x = loc[0] + anchor.getWidth() / 2 - content.getMeasuredWidth() / 2;
        int y = direction == BubbleStyle.ArrowDirection.Down ? loc[1] - content.getMeasuredHeight() - margin
                : loc[1] + anchor.getHeight() + margin;
        if (isShowing()) update(x, y, -1, -1);
        else showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        scheduleCancel();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        bubbleView.setArrowDirection(BubbleStyle.ArrowDirection.Up); // the bubble hangs below the anchor
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        scheduleCancel();
    }

    @Override
    public void dismiss() {
        getContentView().removeCallbacks(dismissRunnable);
        super.dismiss();
    }

    private void scheduleCancel() {
        View v = getContentView();
        v.removeCallbacks(dismissRunnable);
        if (cancelDelay > 0) v.postDelayed(dismissRunnable, cancelDelay);
    }
}

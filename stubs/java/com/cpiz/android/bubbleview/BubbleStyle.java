// Stand-in for BubbleView (com.cpiz.android.bubbleview): a view that draws itself as a bubble with an arrow.
package com.cpiz.android.bubbleview;

import android.view.View;

public interface BubbleStyle {
    enum ArrowDirection { None, Up, Down }

    void setArrowDirection(ArrowDirection direction);

    /** The arrow is centred on this view's horizontal middle. */
    void setArrowTo(View target);
}

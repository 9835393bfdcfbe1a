package com.gx.core.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical block with a fixed number of rows, laid out as its children in XML; rows are
 * reached by index instead of through an adapter.
 */
public class FixNumberView extends LinearLayout {

    public FixNumberView(Context context) {
        this(context, null);
    }

    public FixNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getMaxSize() {
        return getChildCount();
    }

    public View getViewByIndex(int index) {
        return getChildAt(index);
    }
}

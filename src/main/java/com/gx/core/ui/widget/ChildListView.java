package com.gx.core.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list placed inside another scrolling view: it does not take part in nested scrolling, so the
 * outer view does the scrolling.
 */
public class ChildListView extends RecyclerView {

    public ChildListView(Context context) {
        this(context, null);
    }

    public ChildListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}

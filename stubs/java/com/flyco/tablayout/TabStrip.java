// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row shared by CommonTabLayout, SegmentTabLayout and
// SlidingTabLayout. Each tab is a TextView child of this horizontal LinearLayout with equal weight; a click
// selects it and tells the OnTabSelectListener (onTabReselect when it was already selected). The selected tab is
// marked by its text colour and an indicator: an underline, or a filled block for the segment style.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public abstract class TabStrip extends LinearLayout {
    protected final List<TextView> tabs = new ArrayList<>();
    private final boolean blockIndicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int current;
    private OnTabSelectListener listener;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = 0xAAFFFFFF;
    private int indicatorColor = Color.WHITE;
    private float textSizeSp = 14;
    private float tabPaddingDp = 10;

    protected TabStrip(Context context, AttributeSet attrs, boolean blockIndicator) {
        super(context, attrs);
        this.blockIndicator = blockIndicator;
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** Rebuilds the tab row from the titles. */
    protected void buildTabs(List<? extends CharSequence> titles) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setText(titles.get(i));
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (current >= tabs.size()) current = 0;
        updateTabStyles();
    }

    private void onTabClick(int index) {
        boolean reselect = index == current;
        setCurrentTab(index);
        if (listener == null) return;
        if (reselect) listener.onTabReselect(index);
        else listener.onTabSelect(index);
    }

    /** Re-applies colours, text size and padding to every tab (layout params are left alone). */
    public void updateTabStyles() {
        int pad = Math.round(tabPaddingDp * density);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == current;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setPadding(pad, 0, pad, 0);
            tab.setSelected(selected);
            styleTab(tab, i, selected);
            if (blockIndicator) tab.setBackgroundColor(selected ? indicatorColor : Color.TRANSPARENT);
        }
        if (blockIndicator) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.max(1, Math.round(density)), indicatorColor);
            setBackground(frame);
        }
        invalidate();
    }

    /** Hook for subclasses that show more than text (icons). */
    protected void styleTab(TextView tab, int index, boolean selected) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (blockIndicator || current >= tabs.size()) return;
        TextView tab = tabs.get(current);
        paint.setColor(indicatorColor);
        canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), paint);
    }

    public void setCurrentTab(int currentTab) {
        current = currentTab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return current;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TextView getTitleView(int tab) {
        return tabs.get(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /** Text size in sp. */
    public void setTextsize(float textSizeSp) {
        this.textSizeSp = textSizeSp;
        updateTabStyles();
    }

    /** Left and right padding of each tab in dp. */
    public void setTabPadding(float tabPaddingDp) {
        this.tabPaddingDp = tabPaddingDp;
        updateTabStyles();
    }
}

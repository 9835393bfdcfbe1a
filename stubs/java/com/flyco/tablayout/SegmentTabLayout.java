// Stand-in for FlycoTabLayout (com.flyco.tablayout): a framed segment control; the selected segment is
// filled with the indicator colour.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class SegmentTabLayout extends TabStrip {
    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setTabData(String[] titles) {
        buildTabs(Arrays.asList(titles));
    }

    /** The tab's view; its layout params are LinearLayout.LayoutParams. */
    public View getTabView(int position) {
        return tabs.get(position);
    }
}

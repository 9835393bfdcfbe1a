// Stand-in for FlycoTabLayout (com.flyco.tablayout): tabs tied to a ViewPager; a tab click turns the pager,
// and paging moves the selected tab.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.Arrays;

public class SlidingTabLayout extends TabStrip {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /**
     * No checks are made here on the pager, its adapter or the number of titles, whereas
     * FlycoTabLayout throws IllegalStateException for a missing pager or adapter, for empty
     * titles, or for titles that don't match the page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        buildTabs(Arrays.asList(titles));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (vp == viewPager) setCurrentTab(position);
            }
        });
        setCurrentTab(vp.getCurrentItem());
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) viewPager.setCurrentItem(currentTab);
    }
}

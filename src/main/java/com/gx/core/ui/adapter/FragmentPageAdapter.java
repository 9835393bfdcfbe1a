/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per list entry in list
 * order.
 */
package com.gx.core.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class FragmentPageAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * Held as given, not copied. FragmentPagerAdapter calls getItem only when its fragment manager
     * has no fragment for that position yet, so later list changes do not replace pages already
     * created.
     */
    private final List<T> fragments;

    public FragmentPageAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

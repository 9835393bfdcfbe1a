/*
 * ViewPager adapter with a page count fixed at construction that asks a Callback for each page's
 * fragment and title. The callback is set separately after construction, so it must be in place
 * before the pager requests pages.
 */
package com.gx.trade.support.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SimpleStatePageAdapter extends FragmentStatePagerAdapter {
    private final int count;
    private Callback callback;

    public SimpleStatePageAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Without a callback this returns null instead of a fragment.
        return callback != null ? callback.onRequestFragment(position) : null;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a callback the title falls back to the parent's default, which is null.
        return callback != null ? callback.onRequestTitle(position) : super.getPageTitle(position);
    }

    public interface Callback {
        String onRequestTitle(int position);

        Fragment onRequestFragment(int position);
    }
}

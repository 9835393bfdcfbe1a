package com.gx.core.utils;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Tab listener for callers that only handle a new selection; reselecting does nothing.
 */
public abstract class SimpleOnTabSelectListener implements OnTabSelectListener {

    @Override
    public void onTabReselect(int position) {
    }
}

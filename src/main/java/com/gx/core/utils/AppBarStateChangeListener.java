/*
 * Turns the continuous offsets reported by an AppBarLayout into three states: expanded, collapsed
 * and in between. A subclass is told only when the state changes, not on every scroll step. The
 * last state is kept per listener instance, so one instance should watch one app bar.
 */
package com.gx.core.utils;

import android.support.annotation.IntDef;
import android.support.design.widget.AppBarLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    @IntDef({State.EXPANDED, State.COLLAPSED, State.IDLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int EXPANDED = 0;
        int COLLAPSED = 1;
        int IDLE = 2;
    }

    /**
     * Starts as IDLE, so a first offset that lands between the limits produces no callback until
     * the bar reaches either end.
     */
    private int mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int scrollOFFset) {
        // An offset of 0 means fully expanded. Offsets are zero or negative as the bar collapses,
        // so the collapse test uses the absolute value. Example: total range 300 and offset -300
        // gives COLLAPSED, while -120 gives IDLE.
        if (scrollOFFset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, scrollOFFset);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(scrollOFFset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, scrollOFFset);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, scrollOFFset);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, @State int state, int scrollOFFset);
}

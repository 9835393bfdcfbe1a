/*
 * Slides a bottom bar out of view and back in response to vertical touch scrolling inside a
 * CoordinatorLayout. When a nested scroll starts, the gap between the bar's top and the layout's
 * bottom is measured once into viewY. Each touch pre-scroll then either slides the bar down by
 * that gap or back to zero. The isAnimate flag is shared by the hide and show listeners and stops
 * a new slide from starting while one runs, and the child's VISIBLE or INVISIBLE state records
 * which end position the bar is in.
 */
package com.gx.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class BottomBarBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Distance the bar slides down to leave the screen; 0 means not yet measured. For example, a
     * layout height of 1920 and a bar y of 1776 give 144.
     */
    private float viewY;
    /**
     * Set from an animation's start callback until its end callback.
     */
    private boolean isAnimate;

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The gap is taken only while the bar is visible and no gap is stored yet, so later
        // gestures keep the first value.
        if (child.getVisibility() == View.VISIBLE && viewY == 0) {
            viewY = coordinatorLayout.getHeight() - child.getY();
        }
        // Only vertical nested scrolls are accepted; returning false means the layout does not
        // deliver this gesture's pre-scroll calls here.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Only finger-driven scrolls act; fling scrolls of other types are ignored.
        if (type == ViewCompat.TYPE_TOUCH) {
            // A dy above 20 pixels hides a visible bar, and a dy below 20 shows an invisible one;
            // no new slide starts while one is running.
            if (dy > 20 && !isAnimate && child.getVisibility() == View.VISIBLE) {
                hide(child);
            } else if (dy < 20 && !isAnimate && child.getVisibility() == View.INVISIBLE) {
                show(child);
            }
        }
    }

    /**
     * Animates translationY to viewY over 500 ms and marks the child INVISIBLE at the end, so
     * later pre-scrolls treat it as hidden.
     */
    private void hide(final View child) {
        final ViewPropertyAnimator animator = child.animate()
                .translationY(viewY)
                .setInterpolator(INTERPOLATOR)
                .setDuration(500);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                child.setVisibility(View.INVISIBLE);
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled hide starts a show instead.
                show(child);
            }
        });
        animator.start();
    }

    /**
     * Animates translationY back to 0 over 500 ms; the child turns VISIBLE at the start so it is
     * drawn while rising.
     */
    private void show(final View child) {
        final ViewPropertyAnimator animator = child.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(500);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                child.setVisibility(View.VISIBLE);
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled show starts a hide.
                hide(child);
            }
        });
        animator.start();
    }
}

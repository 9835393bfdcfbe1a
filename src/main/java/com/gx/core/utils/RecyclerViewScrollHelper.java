/*
 * Scrolls a RecyclerView so that a chosen position ends at the top. A target below the visible
 * rows takes two steps: a first scroll brings it into view, then the scroll listener finishes the
 * move.
 */
package com.gx.core.utils;

import android.support.v7.widget.RecyclerView;

/**
 * describe: RecyclerView 可实现定位到某行为顶部
 */
public class RecyclerViewScrollHelper {

    /**
     * Set while a second step is pending; the listener clears it before acting, so the follow-up
     * runs once.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private RecyclerView mRecyclerView;

    public RecyclerViewScrollHelper(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mToPosition);
                }
            }
        });
    }

    public void smoothMoveToPosition(int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Example: with rows 10 to 20 visible and target 15, the helper scrolls by the top
            // offset of child 5, which moves row 15 to the top edge.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // smoothScrollToPosition can stop with the row at the bottom edge. The target is saved
            // so the listener can repeat the call once it is visible.
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}

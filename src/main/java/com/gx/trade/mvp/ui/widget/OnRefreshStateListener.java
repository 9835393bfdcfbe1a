/*
 * Lets a view accept the OnRefreshListener that drives its paging.
 */
package com.gx.trade.mvp.ui.widget;

public interface OnRefreshStateListener {
    void setOnRefreshListener(OnRefreshListener listener);
}

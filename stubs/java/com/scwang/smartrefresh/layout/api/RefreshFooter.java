// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): the footer view shown while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onLoading(boolean loading);

    void setNoMoreData(boolean noMoreData);
}

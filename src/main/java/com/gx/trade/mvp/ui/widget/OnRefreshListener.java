package com.gx.trade.mvp.ui.widget;

/**
 * 让外面实现该接口  主要是做分页使用
 */
public interface OnRefreshListener {
    //当加载数据时
    void onLoadingMore();

    //刷新数据
    void flushData();

    //返回是否能加载数据，分页不能超
    boolean isCanLoadData(int index);
}

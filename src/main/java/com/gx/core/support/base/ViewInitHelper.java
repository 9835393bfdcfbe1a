package com.gx.core.support.base;

import android.os.Bundle;
import android.view.View;

/**
 * view 的全局设置
 */

public interface ViewInitHelper {
    /**
     * return view res id
     */
    int getResLayoutId();

    /**
     * before initView
     */
    void initBefore(Bundle savedInstanceState);

    /**
     * init View. invoke after {@link #initBefore(Bundle)}
     */
    void initView(View rootView);

    /**
     *  init data, invoke after{@link #initView(View)}
     */
    void initData();
}

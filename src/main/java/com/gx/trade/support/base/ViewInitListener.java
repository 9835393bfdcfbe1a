/*
 * Contract for setting up a screen: work before init with the saved state, data setup, the layout
 * resource id, and view initialisation.
 */
package com.gx.trade.support.base;

import android.os.Bundle;
import android.view.View;

public interface ViewInitListener {

    void initBefore(Bundle savedInstanceState);
    void initData();
    int getResLayoutId();
    void initView(View v);
}

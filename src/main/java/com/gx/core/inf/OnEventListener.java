/*
 * Declares a single key-down callback through which implementers report whether they handled the
 * key.
 */
package com.gx.core.inf;

import android.view.KeyEvent;

public interface OnEventListener {

    /**
     * 返回true拦截事件
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
    
}

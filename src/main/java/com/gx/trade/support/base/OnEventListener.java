/*
 * Contract for passing key presses on; the boolean reports whether the press was consumed.
 */
package com.gx.trade.support.base;

import android.view.KeyEvent;

/**
 * fragment向外分发事件的接口
 */
public interface OnEventListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}

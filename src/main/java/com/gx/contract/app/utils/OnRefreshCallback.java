/*
 * Callback told the new depth value each time depth changes.
 */
package com.gx.contract.app.utils;

public interface OnRefreshCallback {
    void onDepthChange(int depth);
}

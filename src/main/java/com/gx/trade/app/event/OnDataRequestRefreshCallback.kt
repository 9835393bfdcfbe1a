/*
 * Callback whose depth-change hook does nothing by default.
 */
package com.gx.trade.app.event

interface OnDataRequestRefreshCallback {

    /**
     * 在深度变化时
     */
    fun onDepthChange(depth: Int) {

    }

}

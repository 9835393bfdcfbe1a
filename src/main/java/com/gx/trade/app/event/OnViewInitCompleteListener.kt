/*
 * A one-method listener that is handed a view once it has loaded.
 */
package com.gx.trade.app.event

import android.view.View

interface OnViewInitCompleteListener {

    fun onViewLoadComplete(v: View)
}

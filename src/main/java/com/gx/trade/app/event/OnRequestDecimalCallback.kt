/*
 * Callback supplying how many decimal places to use for prices and for quantities.
 */
package com.gx.trade.app.event

interface OnRequestDecimalCallback {

    fun onPriceDecimal() : Int

    fun onQuantityDecimal () : Int
}

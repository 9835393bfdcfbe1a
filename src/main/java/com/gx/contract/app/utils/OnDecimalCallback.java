/*
 * Callback that supplies the number of decimal places for prices and for quantities.
 */
package com.gx.contract.app.utils;

public interface OnDecimalCallback {

    int onPriceDecimal();

    int onQuantityDecimal();
}

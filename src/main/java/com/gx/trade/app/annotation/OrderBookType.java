/*
 * Int codes for order-book sides: 0 both, 1 sale, 2 buy; the annotation is source-only.
 */
package com.gx.trade.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderBookType {
    int TYPE_BOTH = 0;
    int TYPE_SALE = 1;
    int TYPE_BUY = 2;
}

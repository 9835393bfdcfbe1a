/*
 * Bundles one depth snapshot: buy and sell level lists for a symbol with a depth count. The lists
 * passed in are stored without copying, and isOrderBook stays writable.
 */
package com.gx.core.model;

import java.util.List;

public class DepthWrap {
    public final List<DepthBean> buy;
    public final List<DepthBean> sell;
    public final String symbol;
    public final int depth;
    public boolean isOrderBook;

    public DepthWrap(List<DepthBean> buy, List<DepthBean> sell, String symbol, int depth, boolean isOrderBook) {
        this.buy = buy;
        this.sell = sell;
        this.symbol = symbol;
        this.depth = depth;
        this.isOrderBook = isOrderBook;
    }
}

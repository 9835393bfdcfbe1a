/*
 * Bundles buy and sell level lists with a symbol, a depth number and an order-book flag. The
 * fields are final, but the lists are stored as passed, so later changes the caller makes to them
 * show through.
 */
package com.gx.trade.domain;

import java.util.List;

public class DepthWrap {
    public final List<DepthBean> buy;
    public final List<DepthBean> sell;
    public final String symbol;
    public final int depth;
    public final boolean isOrderBook;

    public DepthWrap(List<DepthBean> buy, List<DepthBean> sell, String symbol, int depth, boolean isOrderBook) {
        this.buy = buy;
        this.sell = sell;
        this.symbol = symbol;
        this.depth = depth;
        this.isOrderBook = isOrderBook;
    }
}

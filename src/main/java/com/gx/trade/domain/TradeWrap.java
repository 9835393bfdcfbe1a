/*
 * Pairs a symbol with its trades; the collection is kept as passed, not copied.
 */
package com.gx.trade.domain;

import java.util.Collection;

public class TradeWrap {
    public final String symbol;
    public final Collection<TradeBean> tradeBeans;

    public TradeWrap(String symbol, Collection<TradeBean> tradeBeans) {
        this.symbol = symbol;
        this.tradeBeans = tradeBeans;
    }
}

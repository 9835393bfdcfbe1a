/*
 * Pairs a symbol with its trades; both references are final, and the collection is stored as
 * passed.
 */
package com.gx.core.model;

import java.util.Collection;

public class TradeWrap {

    final public String symbol;
    final public Collection<TradeBean> tradeBeans;

    public TradeWrap(String symbol, Collection<TradeBean> tradeBeans) {
        this.symbol = symbol;
        this.tradeBeans = tradeBeans;
    }
}

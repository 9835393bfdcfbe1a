/*
 * Immutable record of one trade: a side flag, price, quantity and a transaction time kept as an
 * unparsed string, all in final public fields.
 */
package com.gx.core.model;

import java.math.BigDecimal;

public class TradeBean {

    public final boolean mainMarketBuy;
    public final BigDecimal price, quantity;
    public final String transactionTime;

    public TradeBean(boolean mainMarketBuy, BigDecimal price,
                     BigDecimal quantity, String transactionTime) {
        this.mainMarketBuy = mainMarketBuy;
        this.price = price;
        this.quantity = quantity;
        this.transactionTime = transactionTime;
    }
}

/*
 * Holds one executed trade: final price, quantity, time string and a buy flag, all set once in the
 * constructor. transactionTime stays text, and nothing here parses it.
 */
package com.gx.trade.domain;

import java.math.BigDecimal;

public class TradeBean {
    public final boolean mainMarketBuy;
    public final BigDecimal price;
    public final BigDecimal quantity;
    public final String transactionTime;

    public TradeBean(boolean mainMarketBuy, BigDecimal price, BigDecimal quantity, String transactionTime) {
        this.mainMarketBuy = mainMarketBuy;
        this.price = price;
        this.quantity = quantity;
        this.transactionTime = transactionTime;
    }
}

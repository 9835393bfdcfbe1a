/*
 * Describes one market trade as quantity, taker side, price, amount and two time strings, each
 * behind a getter and setter. Quantity and price are text while amount is a BigDecimal, so any
 * arithmetic on the first two needs parsing first.
 */
package com.gx.trade.domain;

import java.math.BigDecimal;

public class MarketTransaction {

    private String quantity;
    private String takerSide;
    private String price;
    private BigDecimal amount;
    /**
     * Two separate time strings are kept, and nothing here derives one from the other, so each
     * must be set on its own.
     */
    private String tradeFullTime;
    private String tradeTime;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTakerSide() {
        return takerSide;
    }

    public void setTakerSide(String takerSide) {
        this.takerSide = takerSide;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }


    public String getTradeFullTime() {
        return tradeFullTime;
    }

    public void setTradeFullTime(String tradeFullTime) {
        this.tradeFullTime = tradeFullTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}

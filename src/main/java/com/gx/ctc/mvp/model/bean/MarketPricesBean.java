/*
 * Mutable holder for a buy price, a sell price and a last fetch time, kept as strings exactly as
 * set, with no parsing or checks.
 */
package com.gx.ctc.mvp.model.bean;

public class MarketPricesBean {

    private String buyPrice;
    private String lastFetchTime;
    private String sellPrice;

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getLastFetchTime() {
        return lastFetchTime;
    }

    public void setLastFetchTime(String lastFetchTime) {
        this.lastFetchTime = lastFetchTime;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }
}

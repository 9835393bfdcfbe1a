/*
 * Holds a market snapshot for one trading pair: prices, highs and lows, change amount and percent,
 * trade total, exchange rates and preformatted display strings, each reached through a getter and
 * setter. It computes nothing itself. Derived values such as changeAmount, changePercent or the
 * formatted strings are stored as supplied, so nothing keeps them consistent with current or
 * price24HourBefore. It implements Serializable, and its field types, BigDecimal, String and int,
 * all support Java serialization.
 */
package com.gx.trade.domain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * ticker 等交易对之 相关数据
 */
public class Ticker implements Serializable {

    private BigDecimal changePercent;
    /**
     * priceDecimal and sort are primitive ints, so they read 0 when never set, while the
     * BigDecimal and String fields read null.
     */
    private int priceDecimal;
    private String currencyCode;
    private BigDecimal highest;
    /**
     * The formatted string is stored apart from realValue, and updating one does not change the
     * other.
     */
    private String formattedRealValue;
    private BigDecimal realValue;
    private BigDecimal current;
    private String symbol;
    private String iconUrl;
    private String symbolName;
    private BigDecimal changeAmount;
    private int sort;
    private BigDecimal lowest;
    private BigDecimal prevPrice;
    private BigDecimal price24HourBefore;

    private BigDecimal totalTradeAmount;
    private String time;
    /**
     * The exchange rates and real values come in pairs, one of each with a Cny suffix, and each
     * member of a pair is set on its own.
     */
    private BigDecimal exchangeRateCny;
    private BigDecimal exchangeRate;
    private BigDecimal realValueCny;
    private String formattedRealValueCny;

    /**
     * Reads a field declared at the bottom of the class; where a field is declared has no effect
     * on access from methods.
     */
    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    public BigDecimal getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(BigDecimal changeAmount) {
        this.changeAmount = changeAmount;
    }

    public BigDecimal getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(BigDecimal changePercent) {
        this.changePercent = changePercent;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getCurrent() {
        return current;
    }

    public void setCurrent(BigDecimal current) {
        this.current = current;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public BigDecimal getExchangeRateCny() {
        return exchangeRateCny;
    }

    public void setExchangeRateCny(BigDecimal exchangeRateCny) {
        this.exchangeRateCny = exchangeRateCny;
    }

    public String getFormattedRealValue() {
        return formattedRealValue;
    }

    public void setFormattedRealValue(String formattedRealValue) {
        this.formattedRealValue = formattedRealValue;
    }

    public String getFormattedRealValueCny() {
        return formattedRealValueCny;
    }

    public void setFormattedRealValueCny(String formattedRealValueCny) {
        this.formattedRealValueCny = formattedRealValueCny;
    }

    public BigDecimal getHighest() {
        return highest;
    }

    public void setHighest(BigDecimal highest) {
        this.highest = highest;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public BigDecimal getLowest() {
        return lowest;
    }

    public void setLowest(BigDecimal lowest) {
        this.lowest = lowest;
    }

    public BigDecimal getPrevPrice() {
        return prevPrice;
    }

    public void setPrevPrice(BigDecimal prevPrice) {
        this.prevPrice = prevPrice;
    }

    public BigDecimal getPrice24HourBefore() {
        return price24HourBefore;
    }

    public void setPrice24HourBefore(BigDecimal price24HourBefore) {
        this.price24HourBefore = price24HourBefore;
    }

    public int getPriceDecimal() {
        return priceDecimal;
    }

    public void setPriceDecimal(int priceDecimal) {
        this.priceDecimal = priceDecimal;
    }

    /**
     * Backed by a primitive int declared near the end of the class, so it returns 0 until set,
     * never null.
     */
    public int getQuantityDecimal() {
        return quantityDecimal;
    }

    public void setQuantityDecimal(int quantityDecimal) {
        this.quantityDecimal = quantityDecimal;
    }

    public BigDecimal getRealValue() {
        return realValue;
    }

    public void setRealValue(BigDecimal realValue) {
        this.realValue = realValue;
    }

    public BigDecimal getRealValueCny() {
        return realValueCny;
    }

    public void setRealValueCny(BigDecimal realValueCny) {
        this.realValueCny = realValueCny;
    }

    /**
     * Nothing in this class orders tickers by sort; it only stores the number.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public BigDecimal getTotalTradeAmount() {
        return totalTradeAmount;
    }

    public void setTotalTradeAmount(BigDecimal totalTradeAmount) {
        this.totalTradeAmount = totalTradeAmount;
    }


    /**
     * Declared after the methods alongside quantityDecimal, and null until setBaseCurrencyCode
     * runs.
     */
    private String baseCurrencyCode;
    private int quantityDecimal;
}

/*
 * Holds a batch of K-line beans for one symbol and period string, together with a change
 * percentage and the day high and low, all filled through setters. The period in seconds is
 * computed on demand rather than stored, and the day high and low getters return zero for a
 * missing value.
 */
package com.gx.core.model;

import com.gx.core.utils.KLineSupport;

import java.math.BigDecimal;
import java.util.List;

public class KLineContractWrap {

    private double changePercent;
    private String period;
    private String symbol;
    private List<KLineBean> klines;
    private BigDecimal dayHigh;
    private BigDecimal dayLow;

    /**
     * Parses the stored period string through KLineSupport on every call and narrows the result
     * with an int cast.
     */
    public int getPeriodSecond() {
        return (int) KLineSupport.Companion.parsePeriodFormat(period);
    }

    public double getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(double changePercent) {
        this.changePercent = changePercent;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public List<KLineBean> getKlines() {
        return klines;
    }

    public void setKlines(List<KLineBean> klines) {
        this.klines = klines;
    }

    public BigDecimal getDayHigh() {
        return dayHigh==null? BigDecimal.ZERO:dayHigh;
    }

    public void setDayHigh(BigDecimal dayHigh) {
        this.dayHigh = dayHigh;
    }

    public BigDecimal getDayLow() {
        return dayLow==null? BigDecimal.ZERO:dayLow;
    }

    public void setDayLow(BigDecimal dayLow) {
        this.dayLow = dayLow;
    }
}

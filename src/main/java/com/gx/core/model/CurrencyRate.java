/*
 * Holds three USDT conversion rates as BigDecimal, each preset so the getters return a non-null
 * value before any setter runs.
 */
package com.gx.core.model;

import java.math.BigDecimal;

public class CurrencyRate {
    /**
     * usdt对人民币汇率
     */
    private BigDecimal usdt2cny = new BigDecimal("7");

    /**
     * usdt对美元汇率
     */
    private BigDecimal usdt2usd = new BigDecimal("1");

    /**
     * usdt对韩币汇率
     */
    private BigDecimal usdt2krw = new BigDecimal("1114");

    public CurrencyRate() {
    }

    public BigDecimal getUsdt2cny() {
        return usdt2cny;
    }

    /**
     * Each setter replaces its preset outright; passing null makes the matching getter return
     * null.
     */
    public void setUsdt2cny(BigDecimal usdt2cny) {
        this.usdt2cny = usdt2cny;
    }

    public BigDecimal getUsdt2usd() {
        return usdt2usd;
    }

    public void setUsdt2usd(BigDecimal usdt2usd) {
        this.usdt2usd = usdt2usd;
    }

    public BigDecimal getUsdt2krw() {
        return usdt2krw;
    }

    public void setUsdt2krw(BigDecimal usdt2krw) {
        this.usdt2krw = usdt2krw;
    }
}

/*
 * Holds two BigDecimal values that start at 7 and 1, so a fresh instance returns those until the
 * setters replace them. A setter given null replaces the default with null.
 */
package com.gx.trade.domain;

import java.math.BigDecimal;

public class CurrencyRate {

    private BigDecimal usdt2cny= new BigDecimal("7");
    private BigDecimal usdt2usd= new BigDecimal("1");

    public BigDecimal getUsdt2cny() {
        return usdt2cny;
    }

    public void setUsdt2cny(BigDecimal usdt2cny) {
        this.usdt2cny = usdt2cny;
    }

    public BigDecimal getUsdt2usd() {
        return usdt2usd;
    }

    public void setUsdt2usd(BigDecimal usdt2usd) {
        this.usdt2usd = usdt2usd;
    }

}

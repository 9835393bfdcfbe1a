/*
 * Describes per-symbol display settings: decimal places for price and quantity, a minimum depth
 * decimal, a minimum amount, and the depth decimals and period labels the symbol offers. Field
 * initializers give working defaults of 8, 8, 0, ten and two empty lists. getDefault fills the
 * lists with a fixed set, and getSupportedDepthDecimal refills its list on read if
 * Kits.Empty.check flags it.
 */
package com.gx.core.model;

import com.gx.core.utils.Kits;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SymbolConfigBean {

    private String symbol;
    /**
     * The default of eight applies until setPriceDecimal overrides it; the setter accepts null,
     * and the getter then returns null.
     */
    private Integer priceDecimal=8;
    private Integer quantityDecimal=8;
    private Integer minDepthDecimal = 0;
    private BigDecimal minAmount = BigDecimal.TEN;
    private List<Integer> supportedDepthDecimal = new ArrayList<>();
    private List<String> supportedPeriods = new ArrayList<>();

    /**
     * Mutates and returns this instance rather than building a new one. The lists are appended to,
     * so calling it twice on the same object lists each depth and period twice.
     */
    public SymbolConfigBean getDefault(String symbol) {
        this.symbol = symbol;
        supportedDepthDecimal.add(0);
        supportedDepthDecimal.add(1);
        supportedDepthDecimal.add(2);
        supportedPeriods.add("1m");
        supportedPeriods.add("5m");
        supportedPeriods.add("15m");
        supportedPeriods.add("30m");
        supportedPeriods.add("1h");
        supportedPeriods.add("2h");
        supportedPeriods.add("4h");
        supportedPeriods.add("6h");
        supportedPeriods.add("12h");
        supportedPeriods.add("1d");
        supportedPeriods.add("1w");
        return this;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Returns the live list, so any change a caller makes to it changes this bean.
     */
    public List<String> getSupportedPeriods() {
        return supportedPeriods;
    }

    public void setSupportedPeriods(List<String> supportedPeriods) {
        this.supportedPeriods = supportedPeriods;
    }

    public List<Integer> getSupportedDepthDecimal() {
        // When Kits.Empty.check flags the list, a fresh list of 0, 1 and 2 replaces the field, so
        // later calls return that stored list instead of rebuilding it.
        if (Kits.Empty.check(supportedDepthDecimal)){
            supportedDepthDecimal = new ArrayList<>();
            supportedDepthDecimal.add(0);
            supportedDepthDecimal.add(1);
            supportedDepthDecimal.add(2);
        }
        return supportedDepthDecimal;
    }

    public void setSupportedDepthDecimal(List<Integer> supportedDepthDecimal) {
        this.supportedDepthDecimal = supportedDepthDecimal;
    }

    public Integer getPriceDecimal() {
        return priceDecimal;
    }

    public void setPriceDecimal(Integer priceDecimal) {
        this.priceDecimal = priceDecimal;
    }

    public Integer getQuantityDecimal() {
        return quantityDecimal;
    }

    public void setQuantityDecimal(Integer quantityDecimal) {
        this.quantityDecimal = quantityDecimal;
    }

    public Integer getMinDepthDecimal() {
        return minDepthDecimal;
    }

    public void setMinDepthDecimal(Integer minDepthDecimal) {
        this.minDepthDecimal = minDepthDecimal;
    }

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(BigDecimal minAmount) {
        this.minAmount = minAmount;
    }

    @Override
    public String toString() {
        return "SymbolConfigBean{" +
                "symbol='" + symbol + '\'' +
                ", priceDecimal=" + priceDecimal +
                ", quantityDecimal=" + quantityDecimal +
                ", minDepthDecimal=" + minDepthDecimal +
                ", minAmount=" + minAmount +
                ", supportedDepthDecimal=" + supportedDepthDecimal +
                ", supportedPeriods=" + supportedPeriods +
                '}';
    }
}

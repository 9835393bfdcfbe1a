/*
 * Holds per-symbol trading settings with defaults, so a config that was never filled in still
 * yields values: 8 decimals for price and quantity, 0 for minimum depth, a minimum amount of 10, a
 * depth list of [2] and a period list of [15m]. Setters replace a default wholesale and accept
 * null. toString prints every field.
 */
package com.gx.trade.domain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易对配置信息
 */
public class SymbolConfigBean {
    private String symbol;

    /**
     * 价格 小数位精度
     */
    private Integer priceDecimal = 8;

    /**
     * 数量小数位精度
     */
    private Integer quantityDecimal = 8;

    /**
     * 最小深度 精度
     */
    private Integer minDepthDecimal = 0;

    /**
     * 最小下单量
     */
    private BigDecimal minAmount = BigDecimal.TEN;

    /**
     * 支持的深度类型
     */
    private List<Integer> supportedDepthDecimal = new ArrayList<Integer>() {{
        // The double-brace block makes an anonymous ArrayList subclass for each instance and adds
        // 2 as its only element.
        add(2);
    }};

    /**
     * k线 支持的周期
     */
    private List<String> supportedPeriods = new ArrayList<String>() {{
        // The default period list has the single entry 15m, and a list passed to
        // setSupportedPeriods replaces it entirely.
        add("15m");
    }};

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this config's supported
     * periods.
     */
    public List<String> getSupportedPeriods() {
        return supportedPeriods;
    }

    public void setSupportedPeriods(List<String> supportedPeriods) {
        this.supportedPeriods = supportedPeriods;
    }

    /**
     * Also returns the stored list itself, so edits by the caller alter the config.
     */
    public List<Integer> getSupportedDepthDecimal() {
        return supportedDepthDecimal;
    }

    public void setSupportedDepthDecimal(List<Integer> supportedDepthDecimal) {
        this.supportedDepthDecimal = supportedDepthDecimal;
    }

    /**
     * Boxed Integer: after setPriceDecimal(null) this returns null, even though the field starts
     * at 8.
     */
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

/*
 * Holds one price level as price and quantity, plus extra public numeric slots for sum, total and
 * w, all mutable.
 */
package com.gx.trade.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

/**
 * 买单卖单，适用于买方/卖方
 */
public class DepthBean {
    public BigDecimal price;
    /**
     * fastjson reads and writes this field under the JSON key qty instead of quantity.
     */
    @JSONField(name = "qty")
    public BigDecimal quantity;
    public double w;
    public BigDecimal sum;// 价格区间内的总和
    public BigDecimal total;// 价格区间内成交额总和

    public DepthBean() {
    }

    /**
     * Leaves w at 0 and sum and total null, so they stay unset until someone fills them.
     */
    public DepthBean(BigDecimal price, BigDecimal quantity) {
        this.price = price;
        this.quantity = quantity;
    }
}

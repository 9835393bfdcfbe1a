/*
 * One order-book price level: price, quantity (taken from the JSON key "qty" by fastjson) and the
 * extra fields sum, total and w, which other code fills in. hashCode combines price, quantity, sum
 * and total but leaves out w. getId reuses that hash widened to a long, so levels with equal
 * values share an id.
 */
package com.gx.core.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;
import java.util.Objects;

public class DepthBean {
    public BigDecimal price;
    @JSONField(name = "qty")
    public BigDecimal quantity;
    public BigDecimal sum;
    public BigDecimal total;
    public double w;

    /**
     * Zeroes price and quantity but leaves sum and total null.
     */
    public DepthBean() {
        price = BigDecimal.ZERO;
        quantity = BigDecimal.ZERO;
    }

    public DepthBean(BigDecimal price, BigDecimal quantity) {
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "DepthBean{" +
                "price=" + price +
                ", quantity=" + quantity +
                ", sum=" + sum +
                ", total=" + total +
                ", w=" + w +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(price, quantity, sum, total);
    }

    public long getId() {
        return hashCode();
    }
}

package com.gx.core.model;

/**
 * One order book row as display strings; w is the depth bar width fraction.
 */
public class DepthListBean {
    public final String price;
    public final String qty;
    public final float w;

    public DepthListBean(String price, String qty, float w) {
        this.price = price;
        this.qty = qty;
        this.w = w;
    }
}

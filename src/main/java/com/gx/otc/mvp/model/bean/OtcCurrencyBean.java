/*
 * Holds price information for one currency as plain mutable fields with getters and setters.
 * Minimum, maximum and price values come in pairs, one for the C2B direction and one for the B2C
 * direction.
 */
package com.gx.otc.mvp.model.bean;

/**
 * 该bean为币种价格信息
 */

public class OtcCurrencyBean {

    private String currencyId;
    private String currency;
    /**
     * Each direction has its own minimum, maximum and price, and each is set on its own. The
     * setters store values as given with no range check, so nothing here keeps a minimum below its
     * maximum. Values are single-precision floats.
     */
    private float minC2B;
    private float minB2C;
    private float maxC2B;
    private float maxB2C;
    /**
     * Status is a free-form String and is stored without validation.
     */
    private String status;
    private float priceC2B;
    private float priceB2C;

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getMinC2B() {
        return minC2B;
    }

    public void setMinC2B(float minC2B) {
        this.minC2B = minC2B;
    }

    public float getMinB2C() {
        return minB2C;
    }

    public void setMinB2C(float minB2C) {
        this.minB2C = minB2C;
    }

    public float getMaxC2B() {
        return maxC2B;
    }

    public void setMaxC2B(float maxC2B) {
        this.maxC2B = maxC2B;
    }

    public float getMaxB2C() {
        return maxB2C;
    }

    public void setMaxB2C(float maxB2C) {
        this.maxB2C = maxB2C;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getPriceC2B() {
        return priceC2B;
    }

    public void setPriceC2B(float priceC2B) {
        this.priceC2B = priceC2B;
    }

    public float getPriceB2C() {
        return priceB2C;
    }

    public void setPriceB2C(float priceB2C) {
        this.priceB2C = priceB2C;
    }
}

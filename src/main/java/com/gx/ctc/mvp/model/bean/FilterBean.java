/*
 * Holds the filter choices for the ad market: a coin name, a currency code, a list of payment
 * types and an amount. It is Serializable, so a whole filter can be passed as one object.
 */
package com.gx.ctc.mvp.model.bean;

import com.gx.core.utils.LanguageUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告市场过滤选项
 */

public class FilterBean implements Serializable {

    private String coinName;

    /**
     * The no-argument constructor leaves the currency at LanguageUtil's value when the object is
     * built, the payment list empty and the amount "".
     */
    private String currencyCode = LanguageUtil.getCurrency();

    private ArrayList<String> paymentType = new ArrayList<>();

    private String amount = "";

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public FilterBean(String coinName, String currencyCode, ArrayList<String> paymentType, String amount) {
        this.coinName = coinName;
        this.currencyCode = currencyCode;
        // The caller's list is stored by reference, so later changes to it show through
        // getPaymentType, and passing null leaves the field null.
        this.paymentType = paymentType;
        this.amount = amount;
    }

    public FilterBean() {
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public ArrayList<String> getPaymentType() {
        return paymentType;
    }

    public String getAmount() {
        return amount;
    }
}

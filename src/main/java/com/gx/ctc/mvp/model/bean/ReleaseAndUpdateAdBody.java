/*
 * Holds the JSON body for publishing or updating an ad. Each numeric value is a String, so it goes
 * out exactly as the caller formatted it, and nothing here checks or converts it. The two
 * constructors choose the case by which fields they set.
 */
package com.gx.ctc.mvp.model.bean;

import java.util.ArrayList;

/**
 * 发布/更新广告的请求体（Gson 序列化）。发布时带币种、法币与方向，更新时只带广告编号。
 */
public class ReleaseAndUpdateAdBody {

    private String adId;
    private String amount;
    private String assetCode;
    private String currencyCode;
    private String maxAmount;
    private String minAmount;
    private String price;
    private String quantity;
    private String type;
    private String remark;
    /**
     * The list reference is stored as passed, not copied, so later changes by the caller show in
     * the body.
     */
    private ArrayList<Integer> paymentIds;

    /**
     * adId stays null here, and Gson with default settings omits null fields, so no adId key is
     * sent.
     */
    public ReleaseAndUpdateAdBody(String amount, String assetCode, String currencyCode, String maxAmount, String minAmount,
                                  String price, String quantity, String type, String remark, ArrayList<Integer> paymentIds) {
        this.amount = amount;
        this.assetCode = assetCode;
        this.currencyCode = currencyCode;
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;
        this.price = price;
        this.quantity = quantity;
        this.type = type;
        this.remark = remark;
        this.paymentIds = paymentIds;
    }

    /**
     * assetCode, currencyCode and type stay null and, with Gson's default settings, are left out
     * of the JSON.
     */
    public ReleaseAndUpdateAdBody(String amount, String adId, String maxAmount, String minAmount, String price,
                                  String quantity, String remark, ArrayList<Integer> paymentIds) {
        this.amount = amount;
        this.adId = adId;
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;
        this.price = price;
        this.quantity = quantity;
        this.remark = remark;
        this.paymentIds = paymentIds;
    }
}

/*
 * Groups up to three payment methods (bank card, WeChat and Alipay) into one object for upload.
 * Each is an OtcPayment, and Java leaves each field null until its setter is called, so a consumer
 * must allow for any of the three being absent.
 */
package com.gx.otc.mvp.model.bean;

/**
 * 上传的支付方式bean
 */

public class OtcPaymentUpload {
    //银行卡，微信，支付宝。
    private OtcPayment bankaccount;
    private OtcPayment wechat;
    private OtcPayment alipay;

    public OtcPayment getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(OtcPayment bankaccount) {
        this.bankaccount = bankaccount;
    }

    public OtcPayment getWechat() {
        return wechat;
    }

    public void setWechat(OtcPayment wechat) {
        this.wechat = wechat;
    }

    public OtcPayment getAlipay() {
        return alipay;
    }

    public void setAlipay(OtcPayment alipay) {
        this.alipay = alipay;
    }
}

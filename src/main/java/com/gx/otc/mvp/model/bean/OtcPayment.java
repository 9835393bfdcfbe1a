package com.gx.otc.mvp.model.bean;

/**
 * 上传时的单个支付方式（仅作 OtcPaymentUpload 的字段类型）
 */
public class OtcPayment {
}

/*
 * Names the payment method type strings; SOURCE retention drops the annotation after compiling,
 * but the constants can still be used.
 */
package com.gx.otc.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentType {

    String Type_WeChat = "wechat";
    String Type_AliPay = "alipay";
    String Type_BankAccount = "bankaccount";
}

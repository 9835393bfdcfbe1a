/*
 * String constants naming payment types. SOURCE retention drops the annotation from class files
 * while the constants stay usable in code.
 */
package com.gx.sale.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentType {
    String Type_AliPay = "alipay";
    String Type_WeChat = "wechat";
    String Type_BankAccount = "bankaccount";
}

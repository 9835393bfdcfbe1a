/*
 * Registration verification codes: 102 phone and 103 mail, the same values as the matching
 * VerifyType codes.
 */
package com.gx.trade.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类描述:注册验证方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RegistType {
    int TYPE_PHONE = 102;
    int TYPE_MAIL = 103;
}

/*
 * Verification codes 101, 102 and 103; the phone and mail codes equal RegistType's, so the two
 * compare directly.
 */
package com.gx.trade.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类描述:验证方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyType {
    int TYPE_GOOGLE = 101;
    int TYPE_PHONE = 102;
    int TYPE_MAIL = 103;
}

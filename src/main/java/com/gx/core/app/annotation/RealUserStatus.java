/*
 * Annotation retained only in source that holds the three status strings: submitted, passed and
 * rejected.
 */
package com.gx.core.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RealUserStatus {
    /**
     * 状态：已提交
     */
    String STATUS_SUBMITTED = "SUBMITTED";

    /**
     * 状态：已通过
     */
    String STATUS_PASSED = "PASSED";

    /**
     * 状态：已拒绝
     */
    String STATUS_REJECTED = "REJECTED";
}

/*
 * Marker annotation with no members, kept only in source and absent from class files.
 */
package com.gx.contract.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentType {
}

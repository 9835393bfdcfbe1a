/*
 * Holds one key name with the two alias values, "DEFAULT" and "YEAR"; the annotation is
 * source-only.
 */
package com.gx.trade.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AliasType {
    String KEY_ALIAS_TYPE = "KEY_ALIAS_TYPE";
    String TYPE_DEFAULT = "DEFAULT";
    String TYPE_YEAR = "YEAR";
}

/*
 * Five partner-type strings, compared exactly as written, "hight" included, on a source-only
 * annotation.
 */
package com.gx.trade.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PartnerType {
     String TYPE_PRIMARY = "primary";
     String TYPE_LOWER = "lower";
     String TYPE_HIGHT = "hight";
     String TYPE_SUPER = "super";
     String TYPE_GOLD = "gold";
}

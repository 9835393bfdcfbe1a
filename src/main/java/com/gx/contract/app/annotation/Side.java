/*
 * Source-only annotation whose two string constants name the long and short sides.
 */
package com.gx.contract.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Side {

    String LONG = "long";
    String SHORT = "short";

}

/*
 * Annotation retained only in source that holds two build type name strings.
 */
package com.gx.core.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BuildType {

    String TYPE_GX = "gx";
    String TYPE_GX_TEST = "gxTest";


}

/*
 * Source-retained annotation listing draw states as int constants: MA 1, BOLL 2, NONE 3.
 */
package com.github.jalvitra.klinechart.draw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 绘制状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    int MA = 1;
    int BOLL = 2;
    int NONE = 3;
}

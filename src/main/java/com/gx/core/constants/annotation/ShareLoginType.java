/*
 * Groups int codes for share targets, numbered 0 to 4, and login types from 100 up; SOURCE
 * retention keeps the annotation out of class files.
 */
package com.gx.core.constants.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface ShareLoginType {
    int SHARE_TYPE_QQ = 0;
    int SHARE_TYPE_Q_ZONE = 1;
    int SHARE_TYPE_WX = 2;
    int SHARE_TYPE_PYQ = 3;
    int SHARE_TYPE_WB = 4;
    int LOGIN_TYPE_QQ = 100;
    int LOGIN_TYPE_WX = 101;
    int LOGIN_TYPE_WB = 102;
}

/*
 * Holds a single value: the authenticator app's download address for Android.
 */
package com.gx.trade.domain;

/**
 * TypeName: GoogleAuthenticatorUrl
 * Description:谷歌验证器的下载地址
 */
public class GoogleAuthenticatorUrl {
    private String android;

    public String getAndroid() {
        return android;
    }
}

/*
 * Single-field response; the token is the only value callers can read from it.
 */
package com.gx.trade.domain;

/**
 * TypeName: SecondAuthResult
 * Description:二次验证通过后返回的登录token
 */
public class SecondAuthResult {
    private String token;

    public String getToken() {
        return token;
    }
}

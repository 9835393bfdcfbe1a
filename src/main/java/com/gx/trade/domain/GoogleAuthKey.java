/*
 * Plain mutable bean holding a secret key string and a QR code string, with no checks; either
 * field stays null until set.
 */
package com.gx.trade.domain;

/**
 * TypeName: GoogleAuthKey
 */
public class GoogleAuthKey {
    private String seckey;
    private String qrcode;

    public String getSeckey() {
        return seckey;
    }

    public void setSeckey(String seckey) {
        this.seckey = seckey;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}

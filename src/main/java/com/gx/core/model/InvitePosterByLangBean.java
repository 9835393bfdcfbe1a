/*
 * Describes an invite poster by its image URL plus where to draw the QR code (x, y, width, height)
 * and the invite code (x, y), all as floats. The getters and setters store and return values as
 * given.
 */
package com.gx.core.model;

public class InvitePosterByLangBean {
    private String imgUrl;
    /**
     * No scaling or range check is applied to any coordinate or size here, so the values stay
     * exactly as received and any mapping to the loaded image's pixels happens elsewhere.
     */
    private float qrCodeX;
    private float qrCodeY;
    private float qrWidth;
    private float qrHeight;
    private float inviteCodeX;
    private float inviteCodeY;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public float getQrCodeX() {
        return qrCodeX;
    }

    public void setQrCodeX(float qrCodeX) {
        this.qrCodeX = qrCodeX;
    }

    public float getQrCodeY() {
        return qrCodeY;
    }

    public void setQrCodeY(float qrCodeY) {
        this.qrCodeY = qrCodeY;
    }

    public float getQrWidth() {
        return qrWidth;
    }

    public void setQrWidth(float qrWidth) {
        this.qrWidth = qrWidth;
    }

    public float getQrHeight() {
        return qrHeight;
    }

    public void setQrHeight(float qrHeight) {
        this.qrHeight = qrHeight;
    }

    public float getInviteCodeX() {
        return inviteCodeX;
    }

    public void setInviteCodeX(float inviteCodeX) {
        this.inviteCodeX = inviteCodeX;
    }

    public float getInviteCodeY() {
        return inviteCodeY;
    }

    public void setInviteCodeY(float inviteCodeY) {
        this.inviteCodeY = inviteCodeY;
    }
}

package com.gx.core.model;

/**
 * Answer of an image upload: resultCode "ok" and the stored file id in data.
 */
public class UploadImgBean {
    private String resultCode;
    private String resultMessage;
    private String data;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getData() {
        return data;
    }
}

package com.gx.core.model;

/**
 * The custom JSON of a push message: notification title, text and ticker.
 */
public class UmengPushCustom {
    private String title;
    private String text;
    private String ticker;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTicker() {
        return ticker;
    }
}

package com.gx.core.model;

/**
 * A recent article: title and link.
 */
public class News {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

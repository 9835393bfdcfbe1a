package com.gx.core.model;

/**
 * A home banner: image path, link opened on tap, and name.
 */
public class BannerBean {
    private String name;
    private String bannerPath;
    private String targetUrl;

    public String getName() {
        return name;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}

/*
 * Read-only description of an available app release: its version string, download URL, release
 * notes and a flag telling whether the update is forced.
 */
package com.gx.trade.domain;

/**
 * TypeName: AppUpdateInfo
 * Description:新版本信息
 */
public class AppUpdateInfo {
    private String version;
    private String downloadUrl;
    private String releaseNote;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }
}

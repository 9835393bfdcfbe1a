package com.gx.upgrade.mvp.model.bean;

/**
 * 新版本信息 (remote/public/getAppNewVersion): the same answer trade reads, so the fields
 * (version, downloadUrl, releaseNote, forceUpdate) come from trade's bean.
 */
public class AppUpdateInfo extends com.gx.trade.domain.AppUpdateInfo {
}

/*
 * Declares the Retrofit GET endpoint that returns the newest app version info as an RxJava
 * Observable of BaseResponse.
 */
package com.gx.upgrade.app;

import com.gx.core.model.base.BaseResponse;
import com.gx.upgrade.mvp.model.bean.AppUpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface UpgradeService {

    /**
     * 获取最新版本
     */
    @GET("remote/public/getAppNewVersion")
    Observable<BaseResponse<AppUpdateInfo>> getAppNewVersion();

}

/*
 * Retrofit calls for public and session endpoints: login and two-factor verification, logout, i18n
 * strings, ads, banners, articles, app version, currency rates, and symbol configs and groups.
 * Login and process2FA post form-encoded fields; the rest are GETs with query parameters.
 * CurrencyRate and SymbolConfigBean here come from the trade domain package, not the core model
 * types that CommonCache caches.
 */
package com.gx.trade.app.api;

import com.google.gson.JsonObject;
import com.gx.core.model.BannerBean;
import com.gx.core.model.News;
import com.gx.core.model.SymbolGroup;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.LoginResult;
import com.gx.trade.domain.AppUpdateInfo;
import com.gx.trade.domain.CurrencyRate;
import com.gx.trade.domain.SecondAuthResult;
import com.gx.trade.domain.SymbolConfigBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Login and sendResetPasswdEmailOrSms both carry the nc_sessionId, nc_sig, nc_token and nc_scene
 * values plus the isNcVerify flag.
 */
public interface PortalService {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("remote/public/login")
    Observable<BaseResponse<LoginResult>> login(@Field("username") String userName,
                                                @Field("password") String password,
                                                @Field("nc_sessionId") String sessionId,
                                                @Field("nc_sig") String sig,
                                                @Field("nc_token") String token,
                                                @Field("nc_scene") String scene,
                                                @Field("isNcVerify") boolean ncVerify);


    /**
     * authId ties this call and sendAuthSms to the same pending verification; value is the entered
     * code and verifyMethod names its method.
     */
    @FormUrlEncoded
    @POST("remote/public/process2FA")
    Observable<BaseResponse<SecondAuthResult>> secondAuthVerify(@Field("authId") String authId, @Field("value") String value, @Field("verifyMethod") String verifyMethod);

    @GET("remote/public/sendAuthSms")
    Observable<BaseResponse> sendAuthSms(@Query("authId") String authId);

    /**
     * Returns Observable<Object> rather than a BaseResponse, so callers get no typed code or data
     * from logout.
     */
    @GET("remote/user/logout")
    Observable<Object> appLogout();

    /**
     * 获取国际化语言
     */
    @GET("api/tools/admin/i18n/v1/public/getI18nByLang")
    Observable<BaseResponse<JsonObject>> getI18nByLang();

    /**
     * 获取广告数据
     */
    @GET("api/tool/banner/public/adv")
    Observable<BaseResponse<List<BannerBean>>> getAdv();

    /**
     * 发送重置密码的验证邮件或短信
     */
    @GET("remote/public/sendResetPasswdEmailOrSms")
    Observable<BaseResponse> sendResetPasswdEmailOrSms(
            @Query("username") String userNameOrMobileNumber,
            @Query("nc_sessionId") String sessionId,
            @Query("nc_sig") String sig,
            @Query("nc_token") String token,
            @Query("nc_scene") String scene,
            @Query("isNcVerify") boolean ncVerify);

    /**
     * 获取轮播链接
     */
    @GET("api/tool/banner/public/banners")
    Observable<BaseResponse<List<BannerBean>>> getBanner();

    /**
     * 获取公告资讯
     */
    @GET("remote/public/recentArticles")
    Observable<BaseResponse<List<News>>> getNews();

    /**
     * 获取最新版本
     */
    @GET("remote/public/getAppNewVersion")
    Observable<BaseResponse<AppUpdateInfo>> getAppNewVersion();

    /**
     * 获取汇率
     */
    @GET("remote/api/v2/market/currencyRates")
    Observable<BaseResponse<CurrencyRate>> getCurrencyRates();

    /**
     * 获取全部交易对配置
     */
    @GET("remote/api/v2/market/configAll")
    Observable<BaseResponse<List<SymbolConfigBean>>> getSymbolConfig();

    /**
     * 获取单个交易对配置
     */
    @GET("remote/api/v2/market/config")
    Observable<BaseResponse<SymbolConfigBean>> getSymbolConfig(@Query("symbol") String symbol);

    /**
     * 获取交易对分组
     */
    @GET("remote/api/v2/market/groups")
    Observable<BaseResponse<List<SymbolGroup>>> getSymbolGroup();
}

/*
 * Declares Retrofit endpoints for banners, news, currency rates, symbol configs and groups, user
 * info and events, favorite markets, push-token registration and the account list. Each method
 * returns an RxJava Observable of a BaseResponse envelope. Callers subscribe to start the request
 * and read the payload from that envelope. The paths have no leading slash, so they resolve under
 * the path of the Retrofit base URL.
 */
package com.gx.core.app.api;

import com.gx.core.model.Api2Account;
import com.gx.core.model.BannerBean;
import com.gx.core.model.CurrencyRate;
import com.gx.core.model.News;
import com.gx.core.model.SymbolConfigBean;
import com.gx.core.model.SymbolGroup;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * There are two sets of push endpoints, one under api/contract/core and one under api/tool. In
 * each set, addOrUpdate takes the channel and the token, and delete takes only the channel. The
 * form-encoded methods put their fields in the request body, but saveTickerCollect sends fav as a
 * URL query on a POST. The two getSymbolConfig overloads call different paths: with no argument,
 * configAll returns a list, and with a symbol, config returns one bean. Methods returning a raw
 * BaseResponse have no typed payload, so callers can only check the envelope.
 */
public interface ApiService {

    /**
     * 获取轮播链接
     */
    @GET("api/tool/banner/public/banners")
    Observable<BaseResponse<List<BannerBean>>> getBanner();

    /**
     * 获取公告资讯
     * news
     */
    @GET("remote/public/recentArticles")
    Observable<BaseResponse<List<News>>> getNews();

    /**
     * 获取汇率
     */
    @GET("remote/api/v2/market/currencyRates")
    Observable<BaseResponse<CurrencyRate>> getCurrencyRates();

    /**
     * 获取 合约 公共 现货 套利 货币 对
     */
    @GET("remote/api/v2/market/configAll")
    Observable<BaseResponse<List<SymbolConfigBean>>> getSymbolConfig();

    /**
     * 获取 合约 公共 现货 套利 货币 对
     */
    @GET("remote/api/v2/market/config")
    Observable<BaseResponse<SymbolConfigBean>> getSymbolConfig(@Query("symbol") String currency);


    /**
     * 获取 合约 公共 现货 套利 货币 组
     */
    @GET("remote/api/v2/market/groups")
    Observable<BaseResponse<List<SymbolGroup>>> getSymbolGroup();

    /**
     * 获取用户信息
     */
    @GET("remote/user/getUserInfo")
    Observable<BaseResponse<UserInfoResp>> getUserInfo();

    /**
     * 采集用户
     */
    @FormUrlEncoded
    @POST("remote/user/userEvent")
    Observable<BaseResponse> sendUserEvent(@Field("eventType") String eventType);

    /**
     * 获取自选
     */
    @GET("remote/user/getFavoriteMarkets")
    Observable<BaseResponse<List<String>>> queryTickerCollect();


    /**
     * 保存自选
     *
     * @param fav
     */
    @POST("remote/user/updateFavoriteMarkets")
    Observable<BaseResponse> saveTickerCollect(@Query("fav") String fav);


    /**
     * 更新推送
     * /api/contract/core/pushMsg/addOrUpdate
     */
    @FormUrlEncoded
    @POST("api/contract/core/pushMsg/addOrUpdate")
    Observable<BaseResponse> updatePush(@Field("deviceChannel") String chelId, @Field("deviceToken") String token);

    /**
     * 退出登录
     * /api/contract/core/pushMsg/delete
     *
     * @param chelId
     */
    @FormUrlEncoded
    @POST("api/contract/core/pushMsg/delete")
    Observable<BaseResponse> logoutPush(@Field("deviceChannel") final String chelId);


    /**
     * 更新推送
     * /api/tool/pushMsg/addOrUpdate
     */
    @FormUrlEncoded
    @POST("api/tool/pushMsg/addOrUpdate")
    Observable<BaseResponse> updatePushCommon(@Field("deviceChannel") String chelId, @Field("deviceToken") String token);

    /**
     * 退出登录
     * /api/tool/pushMsg/delete
     *
     * @param chelId
     */
    @FormUrlEncoded
    @POST("api/tool/pushMsg/delete")
    Observable<BaseResponse> logoutPushCommon(@Field("deviceChannel") final String chelId);

    /**
     * 账户列表，estimateCode 为估值币种（与 AccountService.getAccountList 同一路径）
     */
    @GET("remote/account/getAccountList")
    Observable<BaseResponse<Api2Account>> getAccountList(@Query("estimateCode") String estimateCode,
                                                         @Query("type") int type);
}

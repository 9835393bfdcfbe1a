/*
 * Declares the Retrofit endpoints of the CTC trading feature: listing and pricing ads, placing
 * orders and moving them through pay, complete, cancel and appeal, managing bound payment methods
 * and the user's own ads, and loading currency, coin and identity-certification data. Each call
 * returns an RxJava Observable wrapping the server's BaseResponse. Retrofit's RxJava adapter
 * performs the HTTP request only when the Observable is subscribed, and again on each new
 * subscription. @Path, @Query and @Field arguments fill in the path segment, the query string and
 * the form body.
 */
package com.gx.ctc.app.api;

import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.CoinListBean;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.model.c2c.MerchantBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.ctc.mvp.model.bean.AdManageListBean;
import com.gx.ctc.mvp.model.bean.CTcOrderBean;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.model.bean.MarketPricesBean;
import com.gx.ctc.mvp.model.bean.OrderPlaceListBean;
import com.gx.ctc.mvp.model.bean.OrderRecorderBean;
import com.gx.ctc.mvp.model.bean.ReleaseAndUpdateAdBody;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Methods taking a RequestBody leave encoding to the caller, who must build the body with its
 * media type. The ReleaseAndUpdateAdBody methods instead depend on the converter configured on the
 * Retrofit instance to serialise the object.
 */
public interface CtcService {
    /**
     * Each map entry becomes a query parameter holding its value's string form. Retrofit rejects a
     * null key or value with an IllegalArgumentException while building the request.
     */
    @GET("api/c2c/core/adMerchant/public/list")
    Observable<BaseResponse<CtcTradeBean>> getAdvList(@QueryMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/api/account/user/checkAssetPassword")
    Observable<BaseResponse<Boolean>> checkAssetPassword(@Field("assetPassword") String assetPassword);


    // 根据广告商查询广告
    @GET("api/c2c/core/adMerchant/public/listByMerchant")
    Observable<BaseResponse<CtcTradeBean>> getAdvListByMerchant(@Query("advertiserId") String advertiserId,
                                                                @Query("type") String type,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);



    // 查询币种在法币下的价格
    @GET("api/c2c/core/adMerchant/asset/price")
    Observable<BaseResponse<MarketPricesBean>> getPrice(@Query("assetCode") String assetCode, @Query("currency") String currency);


    // 创建订单
    @POST("api/c2c/core/order/place/{orderType}")
    Observable<BaseResponse<OrderPlaceListBean>> createOrder(@Body RequestBody body, @Path("orderType") String orderType);

    //申诉订单
    @POST("api/c2c/core/order/appeal")
    Observable<BaseResponse> appealOrder(@Body RequestBody body);

    //完成订单
    @POST("api/c2c/core/order/completed")
    Observable<BaseResponse> completedOrder(@Body RequestBody body);

    //取消订单
    @POST("api/c2c/core/order/cancel")
    Observable<BaseResponse> cancelOrder(@Body RequestBody body);

    //确认付款
    @POST("api/c2c/core/order/pay")
    Observable<BaseResponse> paid(@Body RequestBody body);

    //订单记录列表
    @GET("api/c2c/core/order/list")
    Observable<BaseResponse<CTcOrderBean>> getOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //订单记录详情
    @GET("api/c2c/core/order/detail")
    Observable<BaseResponse<OrderRecorderBean>> getOrderDetail(@Query("orderId") String orderId);

    //获取商家信息
    @GET("api/c2c/core/merchant/getMerchant")
    Observable<BaseResponse<MerchantBean>> getMerchant();

    //获取支付方式
    @GET("api/c2c/core/bindPayment/getBindPayment")
    Observable<BaseResponse<CTCPaymenBean>> getBindPayment();

    //获取支付方式配置
    @GET("api/c2c/core/bindPayment/public/getPaymentMethodConf")
    Observable<BaseResponse<PaymentConfBean>> getPaymentConf();

    //增加支付方式
    @POST("api/c2c/core/bindPayment/insertBindPayment")
    Observable<BaseResponse> savePayment(@Body RequestBody body);

    //更新支付方式
    @POST("api/c2c/core/bindPayment/updateBindPayment")
    Observable<BaseResponse> updatePayment(@Body RequestBody body);

    //删除支付方式
    @DELETE("api/c2c/core/bindPayment/deleteBindPayment")
    Observable<BaseResponse> deletePayment(@Query("id") int id, @Query("assetPassword") String assetPassword);

    //开启或禁用收款方式
    @POST("api/c2c/core/bindPayment/offOrOnBindPayment")
    Observable<BaseResponse> offOrOnBindPayment(@Body RequestBody body);

    // 根据type查询自己的广告
    @GET("api/c2c/core/adMerchant/listByMerchant")
    Observable<BaseResponse<AdManageListBean>> getMyAdvListByMerchant(@Query("type") String type,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);

    // 发布广告
    @POST("api/c2c/core/adMerchant/release")
    Observable<BaseResponse> releaseAd(@Body ReleaseAndUpdateAdBody body);

    // 下架广告
    @FormUrlEncoded
    @POST("api/c2c/core/adMerchant/off")
    Observable<BaseResponse> offAd(@Field("adId") String advId);

    // 上架广告
    @FormUrlEncoded
    @POST("api/c2c/core/adMerchant/on")
    Observable<BaseResponse> onAd(@Field("adId") String advId);

    // 更新广告
    @POST("api/c2c/core/adMerchant/update")
    Observable<BaseResponse> updateAd(@Body ReleaseAndUpdateAdBody body);

    // 删除广告
    @DELETE("api/c2c/core/adMerchant/remove")
    Observable<BaseResponse> removeAd(@Query("adId") String advId);

    // 法币列表
    @GET("api/c2c/core/legalCurrency/public/legalCurrencyList")
    Observable<BaseResponse<LegalCurrencyBean>> getLegalCurrencyList();


    // 币种列表
    @GET("api/c2c/core/asset/public/coinList")
    Observable<BaseResponse<CoinListBean>> getCoinList();

    /**
     * This path sits under remote/ rather than api/, and the call takes no arguments but still
     * returns a UserCertification wrapped in BaseResponse.
     */
    @GET("remote/user/getUserKyc")
    Observable<BaseResponse<UserCertification>> getIdCert();
}

/*
 * Declares the Retrofit endpoints for OTC trading: creating, listing, reading, paying and
 * cancelling orders, plus the KYC lookup, the currency rate, and saving and reading the user's
 * payment methods. Each call returns an RxJava Observable of BaseResponse, so no request goes out
 * until something subscribes. Paths are relative to the base URL of the Retrofit instance that
 * builds this interface.
 */
package com.gx.otc.app.api;

import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.gx.otc.mvp.model.bean.OtcCurrencyBean;
import com.gx.otc.mvp.model.bean.PaymentBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Three methods post the same PaymentBean body to "otc/savePayments", so the server gets identical
 * requests from each of them, and only the method name differs.
 */
public interface OtcService {
    //下单
    @POST("otc/createOrder")
    Observable<BaseResponse<OrderRecorderBean>> createOrder(@Body RequestBody ordersData);

    //获取低级认证
    @GET("user/getUserKyc")
    Observable<BaseResponse<UserCertification>> getIdCert();

    //获取汇率
    @GET("otc/getCurrency")
    Observable<BaseResponse<OtcCurrencyBean>> getCurrency(@Query("currency") String currency);

    //是否开启支付方式
    @POST("otc/savePayments")
    Observable<BaseResponse> enablePayments(@Body PaymentBean paymentBean);

    //开启支付方式
    @POST("otc/savePayments")
    Observable<BaseResponse> savePaymentsAlipayWechat(@Body PaymentBean paymentBean);

    //开启支付方式 银行
    @POST("otc/savePayments")
    Observable<BaseResponse> savePaymentsBank(@Body PaymentBean paymentBean);

    //获取开启的支付方式
    @GET("otc/getMyPayments")
    Observable<BaseResponse<PaymentBean>> getMyPayments();


    /* 订单相关 */
    //订单详情
    @GET("otc/orderDetail")
    Observable<BaseResponse<OrderRecorderBean>> getOrderDetail(@Query("orderId") String orderId);

    //订单记录
    @GET("otc/getOrders")
    Observable<BaseResponse<List<OrderRecorderBean>>> getOrders(@Query("currency") String currency);


    //确认付款
    @POST("otc/paid")
    Observable<BaseResponse> paid(@Body RequestBody paramsBody);

    //取消订单
    @GET("otc/cancelOrder")
    Observable<BaseResponse> cancelOrder(@Query("orderId") String orderId);

}

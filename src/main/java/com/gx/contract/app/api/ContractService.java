/*
 * Retrofit interface for the contract module's HTTP calls. Every method returns an RxJava
 * Observable of BaseResponse, typed with a payload where the endpoint returns data. Paths are
 * relative, so the Retrofit base URL decides the host. Form-encoded calls send @Field values,
 * calls with @Body take a RequestBody the caller has already built, and the list calls carry
 * paging and filters as query parameters. A request goes out only when its Observable is
 * subscribed, and each new subscription sends it again.
 */
package com.gx.contract.app.api;

import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.contract.mvp.model.bean.ContractPositionBean;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.contract.mvp.model.bean.InviteCodeResp;
import com.gx.core.model.CouponBean;
import com.gx.core.model.EntrustOrderStatusBean;
import com.gx.core.model.MultipleLeverBean;
import com.gx.core.model.base.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ContractService {

    /**
     * 获取用户优惠券列表
     */
    @GET("api/contract/core/coupon/getUserCoupons")
    Observable<BaseResponse<ArrayList<CouponBean>>> getUserCoupons(@Query("symbol") String symbol);

    /**
     * 资金划转
     *
     * @param sidePath 划转方向路径
     */
    @FormUrlEncoded
    @POST(value = "remote/account/{sidePath}")
    Observable<BaseResponse> exchangeToContract(@Path("sidePath") String sidePath, @Field("assetCode") String assetCode, @Field("amount") String amount);

    /**
     * 获取邀请信息
     */
    @GET(value = "remote/user/invitationInfo")
    Observable<BaseResponse<InviteCodeResp>> getInviteCode();

    /**
     * 查询委托单状态
     */
    @GET(value = "api/contract/core/public/getEntrustOrderStatus")
    Observable<BaseResponse<ArrayList<EntrustOrderStatusBean>>> getEntrustOrderStatus();

    /**
     * 杠杆倍数列表
     */
    @GET("api/contract/core/public/getMultipleList")
    Observable<BaseResponse<ArrayList<MultipleLeverBean>>> getMultipleList();

    /**
     * 根据订单ID获取单个订单详情
     */
    @GET("api/contract/core/order/getOrderByOrderId")
    Observable<BaseResponse<ContractPositionListBean>> getOrderByOrderId(@Query("orderId") String orderId);

    /**
     * 撤销委托单
     *
     * @param orderId 委托单Id
     */
    @FormUrlEncoded
    @POST("api/contract/core/orderEntrust/cancelEntrust")
    Observable<BaseResponse> cancelEntrust(@Field("orderId") String orderId);

    /**
     * 添加修改止盈止损
     */
    @PUT("api/contract/core/order/configStopProfitAndLoss")
    Observable<BaseResponse> configStopProfitAndLoss(@Body RequestBody requestBody);

    /**
     * 是否自动追加保证金
     */
    @FormUrlEncoded
    @PUT("api/contract/core/order/setAutoAppend")
    Observable<BaseResponse> autoAddMargin(@Field("isAutoAppend") boolean isAutoAppend, @Field("orderId") String orderId);

    /**
     * 手动平仓
     */
    @GET("api/contract/core/order/handClose")
    Observable<BaseResponse> handClose(@Query("orderId") String orderId);

    /**
     * 调整保证金
     */
    @POST("api/contract/core/order/adjustMargin")
    Observable<BaseResponse> adjustMargin(@Body RequestBody requestBody);

    /**
     * 市场开仓
     */
    @POST("api/contract/core/order/marketPriceOpen")
    Observable<BaseResponse> open(@Body RequestBody body);

    /**
     * 限价开仓
     */
    @POST("api/contract/core/orderEntrust/limitPriceEntrust")
    Observable<BaseResponse> limitPriceEntrust(@Body RequestBody requestBody);

    /**
     * 开通永续合约
     */
    @POST("api/contract/core/accountUser/openContract")
    Observable<BaseResponse> openContract();

    /**
     * 开通优惠券
     */
    @POST("api/contract/core/coupon/open")
    Observable<BaseResponse> openCoupon(@Body RequestBody requestBody);

    /**
     * 当前持仓列表
     */
    @GET("api/contract/core/order/getValidOrdersByUserId")
    Observable<BaseResponse<ContractPositionBean>> getValidOrdersByUserId(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("codeType") String codeType,
            @Query("contractType") int contractType,
            @Query("symbol") String symbol);

    /**
     * 历史持仓列表
     */
    @GET("api/contract/core/order/getHistoryOrdersByUserId")
    Observable<BaseResponse<ContractPositionBean>> getHistoryOrdersByUserId(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("codeType") String codeType,
            @Query("contractType") int contractType,
            @Query("symbol") String symbol);


    /**
     * 当前委托列表
     */
    @GET("api/contract/core/orderEntrust/getValidEntrustOrdersByUserId")
    Observable<BaseResponse<ContractEnrust>> getValidEntrustOrdersByUserId(@QueryMap HashMap<String, String> hashMap);

    /**
     * 历史委托列表
     */
    @GET("api/contract/core/orderEntrust/getHistoryEntrustOrdersByUserId")
    Observable<BaseResponse<ContractEnrust>> getHistoryEntrustOrdersByUserId(@QueryMap HashMap<String, String> hashMap);

    /**
     * 划转账户
     */
    @POST("api/account/account/v1/transfer")
    Observable<BaseResponse> transferMoney(@Body RequestBody jsonObject);
}

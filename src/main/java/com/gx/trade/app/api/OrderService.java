package com.gx.trade.app.api;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.HistoryOrder;
import com.gx.trade.domain.Order;
import com.gx.trade.domain.OrderDetailResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 类描述:订单相关api
 */

public interface OrderService {
    /**
     * 查询历史委托
     */
    @GET("remote/trade/getHistoryOrders")
    Observable<BaseResponse<HistoryOrder>> queryHistoryOrder(@Query("type") String orderType,
                                                             @Query("priceType") String priceType,
                                                             @Query("symbol") String symbol,
                                                             @Query("startDate") String startDate,
                                                             @Query("endDate") String endDate,
                                                             @Query("pageNo") Integer pageNo,
                                                             @Query("pageSize") Integer pageSize);

    /**
     * 查询当前委托
     */
    @GET("remote/api/v2/trade/getOpenOrders")
    Observable<BaseResponse<List<Order>>> getCurrentOrder(@Query("symbol") String symbol);

    /**
     * 撤销委单
     */
    @GET("remote/api/v2/trade/cancelOrder")
    Observable<BaseResponse> cancelOrder(@Query("orderId") String orderId);

    /**
     * 查询当前委托订单详情
     */
    @GET("remote/api/v2/trade/getOrderDetails")
    Observable<BaseResponse<List<OrderDetailResp>>> queryOrderDetail(@Query("orderId") String orderId);

    /**
     * 现货 交易下单
     */
    @POST("remote/api/v2/trade/placeOrder")
    Observable<BaseResponse<String>> placeOrder(@Query("symbol") String symbol,
                                                @Query("side") String side,
                                                @Query("price") String price,
                                                @Query("quantity") String quantity,
                                                @Query("orderType") String orderType);
    /**
     * 现货下单检查
     */
    @GET("remote/api/v2/trade/placeOrderCheck")
    Observable<BaseResponse<Boolean>> placeOrderCheck(@Query("symbol") String symbol);

    /**
     * 下专业单
     */
    @POST("remote/api/order/trade/unlock/placeOrder")
    Observable<BaseResponse<String>> placeOrderUnlock(@Body RequestBody requestBody);
}

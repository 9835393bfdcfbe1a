/*
 * Retrofit market-data calls: K-line history, recommended markets and the trading page's initial
 * info, each returned as an Observable of BaseResponse. In queryKLine each inner list is one
 * candle of BigDecimal values; startTime is a Long, so null leaves it out.
 */
package com.gx.trade.app.api;

import com.gx.trade.domain.TopMarket;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.base.BaseResponse;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 类描述:行情相关接口
 */
public interface MarketService {

    /**
     * 查询历史symbolK线
     */
    @GET("remote/api/v2/quotation/market/kline")
    Observable<BaseResponse<List<List<BigDecimal>>>> queryKLine(@Query("symbol") String symbol,
                                                                                  @Query("period") String peroid,
                                                                                  @Query("size") int size,
                                                                                  @Query("startTime")Long startTime);

    /**
     * num is an Integer, so null drops the parameter and only a given value limits the recommended
     * count.
     */
    @GET("remote/api/v2/market/recommend")
    Observable<BaseResponse<List<TopMarket>>> getTopMarket(@Query("num") Integer num);


    /**
     * 获取交易首页首要信息
     */
    @GET("api/contract/core/public/v2/getTradeInitialInfoList")
    Observable<BaseResponse<TradeInitialInfoBean>> getTradeInitialInfoList(@Query("codeType") String symbol,
                                                                                 @Query("contractType") int contractType);
}

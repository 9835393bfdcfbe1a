/*
 * RxCache providers: each method takes the network Observable and returns one that serves the
 * stored result for 8 hours (LifeCache) before running the source again. A method with a
 * DynamicKey keeps a separate entry for each key value, so different keys never share a cached
 * response.
 */
package com.gx.trade.app.api;

import com.gx.core.model.CurrencyRate;
import com.gx.core.model.SymbolConfigBean;
import com.gx.core.model.SymbolGroup;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.LifeCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 类描述: 缓存接口
 */
public interface CommonCache {

    @LifeCache(duration = 8, timeUnit = TimeUnit.HOURS)
    Observable<BaseResponse<List<SymbolGroup>>> getSymbolGroup(Observable<BaseResponse<List<SymbolGroup>>> userObject);

    @LifeCache(duration = 8, timeUnit = TimeUnit.HOURS)
    Observable<BaseResponse<List<SymbolConfigBean>>> getSymbolConfig(Observable<BaseResponse<List<SymbolConfigBean>>> userObject);

    /**
     * Only queryTickerCollect, getTradeInitialInfoList and getUserInfo take a DynamicKey; each of
     * the other three keeps a single entry.
     */
    @LifeCache(duration = 8, timeUnit = TimeUnit.HOURS)
    Observable<BaseResponse<List<String>>> queryTickerCollect(Observable<BaseResponse<List<String>>> cacheKey, DynamicKey dynamicKey);

    @LifeCache(duration = 8, timeUnit = TimeUnit.HOURS)
    Observable<BaseResponse<CurrencyRate>> getCurrencyRates(Observable<BaseResponse<CurrencyRate>> cacheKey);

    @LifeCache(duration = 8, timeUnit = TimeUnit.HOURS)
    Observable<BaseResponse<TradeInitialInfoBean>> getTradeInitialInfoList(Observable<BaseResponse<TradeInitialInfoBean>> cacheKey, DynamicKey dynamicKey);

    @LifeCache(duration = 8, timeUnit = TimeUnit.HOURS)
    Observable<BaseResponse<UserInfoResp>> getUserInfo(Observable<BaseResponse<UserInfoResp>> cacheKey, DynamicKey dynamicKey);

}

/*
 * Supplies the start-up network calls, each returning the Retrofit observable for one endpoint.
 * Every method obtains its service from the injected repository manager: MarketService for the
 * contract trade info and ApiService for the rest. Each call is wrapped in retryWhen(new
 * RetryWithDelay()), so a failed request is resubscribed under that policy before an error reaches
 * the caller. The calls are independent, and the class holds no state beyond the inherited
 * repository manager, so the caller decides their order.
 */
package com.gx.trade.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.api.ApiService;
import com.gx.core.model.CurrencyRate;
import com.gx.core.model.SymbolConfigBean;
import com.gx.core.model.SymbolGroup;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.MarketService;
import com.gx.trade.mvp.contract.SplashContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity-scoped model for the start-up data: market configuration, groups, currency rates,
 * contract trade info, and for a logged-in user the profile and favourite symbols.
 */
@ActivityScope
public class SplashModel extends BaseModel implements SplashContract.Model {
    @Inject
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<SymbolConfigBean>>> getSymbolConfig() {
        // Each call builds its own RetryWithDelay instance, so no retry object is shared between
        // the observables this class returns.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getSymbolConfig()
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<List<SymbolGroup>>> getSymbolGroup() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getSymbolGroup()
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<CurrencyRate>> getCurrencyRates() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getCurrencyRates()
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<List<String>>> getCollectTicker() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).queryTickerCollect()
                .retryWhen(new RetryWithDelay());
    }

    /**
     * ids is the contract code type and type the contract type, passed to the server as they are.
     */
    @Override
    public Observable<BaseResponse<TradeInitialInfoBean>> getTradeInitialInfoList(String ids, int type) {
        // This call alone resolves MarketService rather than ApiService, so it is served by that
        // interface's endpoint definition.
        return mRepositoryManager.obtainRetrofitService(MarketService.class).getTradeInitialInfoList(ids, type)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<UserInfoResp>> getUserInfo() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getUserInfo()
                .retryWhen(new RetryWithDelay());
    }
}

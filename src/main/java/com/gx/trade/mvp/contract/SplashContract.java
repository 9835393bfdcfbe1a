/*
 * MVP contract for the launch screen: the Model exposes the startup requests for symbol config,
 * symbol groups, currency rates, collected tickers, initial trade info and user info, and the View
 * has a single gotoNextPage callback.
 */
package com.gx.trade.mvp.contract;

import com.gx.core.model.CurrencyRate;
import com.gx.core.model.SymbolConfigBean;
import com.gx.core.model.SymbolGroup;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * TypeName: SplashContract
 * Description:启动页面
 */
public interface SplashContract {

    interface View extends IView {


        void gotoNextPage();

    }

    interface Model extends IModel {
        Observable<BaseResponse<List<SymbolConfigBean>>> getSymbolConfig();
        Observable<BaseResponse<List<SymbolGroup>>> getSymbolGroup();
        Observable<BaseResponse<CurrencyRate>> getCurrencyRates();
        Observable<BaseResponse<List<String>>> getCollectTicker();
        /**
         * Takes the ids as one string plus an int type; how both are encoded is up to the caller.
         */
        Observable<BaseResponse<TradeInitialInfoBean>> getTradeInitialInfoList(String ids, int type);
        Observable<BaseResponse<UserInfoResp>> getUserInfo();

    }
}

/*
 * Defines roles for creating or updating an ad from a ReleaseAndUpdateAdBody and for fetching
 * market prices for a coin and currency pair, which the view shows.
 */
package com.gx.ctc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.mvp.model.bean.MarketPricesBean;
import com.gx.ctc.mvp.model.bean.ReleaseAndUpdateAdBody;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface EditAdContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {

        void showMarketPrices(MarketPricesBean marketPrices);

        void showSuccess();
    }

    interface Model extends IModel {
        Observable<BaseResponse> releaseAd(ReleaseAndUpdateAdBody releaseAdBody);

        Observable<BaseResponse<MarketPricesBean>> getPrice(String CoinId, String CurrencyId);

        /**
         * Takes the same body type as releaseAd.
         */
        Observable<BaseResponse> updateAd(ReleaseAndUpdateAdBody changItem);
    }
}

/*
 * Sends the ad editor's three requests: a market price lookup for an asset and currency pair, and
 * the release or update of an ad described by a ReleaseAndUpdateAdBody. The body object goes to
 * CtcService unchanged, so its fields alone decide what the server receives. None of these calls
 * retries, so an error reaches the caller on the first failure.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.EditAdContract;
import com.gx.ctc.mvp.model.bean.MarketPricesBean;
import com.gx.ctc.mvp.model.bean.ReleaseAndUpdateAdBody;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class EditAdModel extends BaseModel implements EditAdContract.Model {
    @Inject
    public EditAdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<MarketPricesBean>> getPrice(String assetCode, String currencyCode) {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getPrice(assetCode, currencyCode);
    }

    @Override
    public Observable<BaseResponse> releaseAd(ReleaseAndUpdateAdBody options) {
        // releaseAd and updateAd take the same body type; which endpoint is hit depends only on
        // which method is called.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).releaseAd(options);
    }

    @Override
    public Observable<BaseResponse> updateAd(ReleaseAndUpdateAdBody releaseAdBean) {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).updateAd(releaseAdBean);
    }
}

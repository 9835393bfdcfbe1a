/*
 * Implements the ad-listing model by obtaining the CtcService Retrofit interface from the
 * repository manager on each call and returning its Observable; only the list request is retried.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.AdByAndrSellContract;
import com.gx.ctc.mvp.model.bean.AdManageListBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class AdByAndrSellModel extends BaseModel implements AdByAndrSellContract.Model {
    /**
     * Dagger builds this through AdByAndrSellModel_Factory.
     */
    @Inject
    public AdByAndrSellModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<AdManageListBean>> getAdManagerTypeList(String status, int pageNum, int pageSize) {

        // retryWhen hands each error to RetryWithDelay, which decides whether the list request is
        // subscribed to again.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getMyAdvListByMerchant(status,pageNum,pageSize).retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse> removeAd(String adId) {
        // The remove, off and on calls have no retry, so a single failure reaches the caller at
        // once.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).removeAd(adId);
    }


    @Override
    public Observable<BaseResponse> offAd(String adId) {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).offAd(adId);
    }

    @Override
    public Observable<BaseResponse> onAd(String adId) {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).onAd(adId);
    }
}

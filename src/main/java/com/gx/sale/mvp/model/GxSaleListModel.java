/*
 * Fetches the sale list through the repository manager's Retrofit GxSaleService, wrapping the
 * request so failures are retried under RetryWithDelay before reaching the subscriber.
 */
package com.gx.sale.mvp.model;

import android.app.Application;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.sale.app.api.GxSaleService;
import com.gx.sale.mvp.contract.GxSaleListContract;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class GxSaleListModel extends BaseModel implements GxSaleListContract.Model {
    Application mApplication;


    @Inject
    public GxSaleListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ArrayList<GxSaleListBean>>> getGxSaleList() {
        // The service is looked up on each call, and retryWhen resubscribes to the request, so
        // each retry issues a fresh HTTP call.
        return mRepositoryManager.obtainRetrofitService(GxSaleService.class)
                .getGxSaleList()
                .retryWhen(new RetryWithDelay());
    }

}

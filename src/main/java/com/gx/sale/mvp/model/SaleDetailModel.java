/*
 * Wraps the GxSaleService calls for one sale item: getSaleDetail fetches an item by id with
 * RetryWithDelay retries, and createOrder posts a projectId and quantity map built here. Both
 * obtain the Retrofit service from the repository manager at call time.
 */
package com.gx.sale.mvp.model;

import android.app.Application;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.sale.app.api.GxSaleService;
import com.gx.sale.mvp.contract.SaleDetailContract;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class SaleDetailModel extends BaseModel implements SaleDetailContract.Model {
    Application mApplication;


    @Inject
    public SaleDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<GxSaleListBean>> getSaleDetail(String id) {
        return mRepositoryManager.obtainRetrofitService(GxSaleService.class)
                .getSaleDetail(id)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse> createOrder(String projectId, int quantity){
        // The service takes a map of string values, so quantity is turned into decimal text, e.g.
        // 3 becomes "3".
        HashMap<String, String> options = new HashMap<>();
        options.put("projectId",projectId);
        options.put("quantity",quantity+"");
        // No retryWhen here, so a failed order call goes straight to the subscriber.
        return mRepositoryManager.obtainRetrofitService(GxSaleService.class)
                .createOrder(options);
    }

}

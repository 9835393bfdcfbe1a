/*
 * Implements the order model by requesting one page of orders from CtcService through the
 * repository manager, retrying via RetryWithDelay.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.CTcOrderContract;
import com.gx.ctc.mvp.model.bean.CTcOrderBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CTcOrderModel extends BaseModel implements CTcOrderContract.Model {
    @Inject
    public CTcOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse<CTcOrderBean>> getOrderList(int pageNum, int pageSize) {

        // pageNum and pageSize pass through untouched, so paging rules, such as where counting
        // starts, are set by the server.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getOrderList(pageNum,pageSize).retryWhen(new RetryWithDelay());
    }

}

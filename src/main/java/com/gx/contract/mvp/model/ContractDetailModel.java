/*
 * Activity-scoped Model whose one call, handClose, gets the ContractService Retrofit interface
 * from the repository manager and returns its close request for the given order id.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractDetailContract;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 合约详情
 */
@ActivityScope
public class ContractDetailModel extends BaseModel implements ContractDetailContract.Model {
    @Inject
    public ContractDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> handClose(String orderId) {
        // No retryWhen is applied, so a single failure ends the Observable with an error.
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).handClose(orderId);
    }
}

/*
 * Fragment-scoped Model for history entrust orders. It obtains the ContractService Retrofit
 * interface from the repository manager and returns the history query as an Observable, leaving
 * subscription to its caller.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractHistoryEntrustContract;
import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 合约 历史委托
 */
@FragmentScope
public class ContractHistoryEntrustModel extends BaseModel implements ContractHistoryEntrustContract.Model {
    @Inject
    public ContractHistoryEntrustModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ContractEnrust>> getHistoryEntrustOrdersByUserId(HashMap<String, String> params) {
        // Failures go through retryWhen with a new RetryWithDelay, so resubscription follows that
        // class's rule. The params map is handed straight to the service.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).getHistoryEntrustOrdersByUserId(params).retryWhen(new RetryWithDelay());
    }
}

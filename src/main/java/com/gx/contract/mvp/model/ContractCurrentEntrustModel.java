/*
 * Fragment-scoped Model that turns the live entrust contract into network calls. Each method
 * obtains the ContractService Retrofit interface from the repository manager and returns its
 * Observable for the caller to subscribe to.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractCurrentEntrustContract;
import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class ContractCurrentEntrustModel extends BaseModel implements ContractCurrentEntrustContract.Model {


    @Inject
    public ContractCurrentEntrustModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ContractEnrust>> getValidEntrustOrdersByUserId(HashMap<String, String> params) {
        // retryWhen hands each failure to RetryWithDelay, which decides whether the order query is
        // resubscribed. The params map goes to the service as given.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).getValidEntrustOrdersByUserId(params).retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse> cancelEntrust(String orderId) {
        // No retry wrapper is applied, so a failed cancel reaches the subscriber on the first
        // error.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).cancelEntrust(orderId);
    }
}

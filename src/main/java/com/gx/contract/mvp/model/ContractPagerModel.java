/*
 * Backs the contract pager with three parameterless ContractService calls, fetched from the
 * repository manager. openContract is sent once, so its error reaches the subscriber directly. The
 * lever-multiple list and the entrust order status list add retryWhen with RetryWithDelay, which
 * sends the request again when an error occurs.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractPagerContract;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.EntrustOrderStatusBean;
import com.gx.core.model.MultipleLeverBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@FragmentScope
public class ContractPagerModel extends BaseModel implements ContractPagerContract.Model {
    @Inject
    public ContractPagerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> openContract() {
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).openContract();
    }

    @Override
    public Observable<BaseResponse<ArrayList<MultipleLeverBean>>> getMultipleList() {
        // Retrying re-subscribes the service Observable, which sends the request again. The list
        // arrives still wrapped in BaseResponse, and the caller unwraps it.
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).getMultipleList()
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<ArrayList<EntrustOrderStatusBean>>> getEntrustOrderStatus() {
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).getEntrustOrderStatus()
                .retryWhen(new RetryWithDelay());
    }
}

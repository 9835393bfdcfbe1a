/*
 * Fetches one page of a user's history orders through the ContractService Retrofit interface from
 * the repository manager. On error it re-subscribes through retryWhen with RetryWithDelay.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractPositionHistoryContract;
import com.gx.contract.mvp.model.bean.ContractPositionBean;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ContractOpenHistoryModel extends BaseModel implements ContractPositionHistoryContract.Model {
    @Inject
    public ContractOpenHistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ContractPositionBean>> getHistoryOrdersByUserId(int pageNum, int pageSize, String codeType, int contractType, String symbol) {
        // The arguments pass through unchanged in declared order. Each retry repeats the request
        // with the same pageNum and pageSize, so a failure does not advance the page.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).getHistoryOrdersByUserId(pageNum,pageSize,codeType,contractType,symbol)
                .retryWhen(new RetryWithDelay());
    }
}

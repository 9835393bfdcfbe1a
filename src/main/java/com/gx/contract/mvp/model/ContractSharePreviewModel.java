/*
 * Provides the share-preview activity with a single read of an invite code from ContractService,
 * obtained through the repository manager.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractSharePreviewContract;
import com.gx.contract.mvp.model.bean.InviteCodeResp;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ContractSharePreviewModel extends BaseModel implements ContractSharePreviewContract.Model {
    @Inject
    public ContractSharePreviewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<InviteCodeResp>> getInviteCode() {
        // retryWhen with RetryWithDelay re-subscribes on error, which sends the request again. The
        // result stays wrapped in BaseResponse for the caller.
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).getInviteCode()
                .retryWhen(new RetryWithDelay());
    }
}

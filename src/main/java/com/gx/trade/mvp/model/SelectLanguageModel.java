/*
 * Loads the language options list from UserService through the repository manager, with a
 * RetryWithDelay handler so a failed fetch can resubscribe. The list arrives as SelectLanguageBean
 * entries inside BaseResponse.
 */
package com.gx.trade.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.UserService;
import com.gx.trade.domain.SelectLanguageBean;
import com.gx.trade.mvp.contract.SelectLanguageContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class SelectLanguageModel extends BaseModel implements SelectLanguageContract.Model {
    @Inject
    public SelectLanguageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ArrayList<SelectLanguageBean>>> getlanguageConfig() {
        // Takes no arguments, so each retry repeats the identical request.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getlanguageConfig()
                .retryWhen(new RetryWithDelay());
    }
}

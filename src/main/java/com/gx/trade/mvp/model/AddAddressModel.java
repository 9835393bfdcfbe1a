/*
 * Supplies the network calls for adding an address. Each method gets the UserService Retrofit
 * proxy from the injected repository manager and forwards the caller's map unchanged. It returns
 * the Observable with a RetryWithDelay handler attached, and no state is kept between calls.
 */
package com.gx.trade.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.UserService;
import com.gx.trade.mvp.contract.AddAddressContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class AddAddressModel extends BaseModel implements AddAddressContract.Model {
    @Inject
    public AddAddressModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<JSONObject>> createBymobilOrEmail(HashMap<String, Object> map) {
        // On error, retryWhen passes the failure to RetryWithDelay, which decides whether to
        // resubscribe; a resubscription resends this same map object.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .createBymobilOrEmail(map)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<JSONObject>> checkWithdrawAddress(HashMap<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .checkWithdrawAddress(map)
                .retryWhen(new RetryWithDelay());
    }
}

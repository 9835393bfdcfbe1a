package com.gx.trade.mvp.model;

import android.app.Application;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.VerifyService;
import com.gx.trade.mvp.contract.VerifyCodeCloseContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Activity-scoped model for unbinding the Google authenticator or the mobile number.
 */
@ActivityScope
public class VerifyCodeCloseModel extends BaseModel implements VerifyCodeCloseContract.Model {
    @Inject
    Application mApplication;

    @Inject
    public VerifyCodeCloseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Code sends are not retried: a failure reaches the caller at once.
     */
    @Override
    public Observable<BaseResponse> sendSms4UnbindMobile() {
        return mRepositoryManager.obtainRetrofitService(VerifyService.class).sendSms4UnbindMobile();
    }

    /**
     * The presenter passes the login password first and the SMS code second.
     */
    @Override
    public Observable<BaseResponse> unbindMobile(String mobile, String authCode) {
        return mRepositoryManager.obtainRetrofitService(VerifyService.class).unbindMobile(mobile, authCode);
    }

    /**
     * The presenter passes the login password first and the Google code second.
     */
    @Override
    public Observable<BaseResponse> unbindGoogleAuth(String googleCode, String authCode) {
        return mRepositoryManager.obtainRetrofitService(VerifyService.class).unbindGoogleAuth(googleCode, authCode);
    }
}

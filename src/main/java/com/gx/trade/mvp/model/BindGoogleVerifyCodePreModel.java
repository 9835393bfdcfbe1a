/*
 * Fetches the data needed before binding Google verification: a generated GoogleAuthKey and a
 * GoogleAuthenticatorUrl payload. Both come from the VerifyService proxy obtained through the
 * repository manager, each with a RetryWithDelay handler, and the two calls do not depend on each
 * other's results.
 */
package com.gx.trade.mvp.model;

import android.app.Application;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.VerifyService;
import com.gx.trade.domain.GoogleAuthKey;
import com.gx.trade.domain.GoogleAuthenticatorUrl;
import com.gx.trade.mvp.contract.BindGoogleVerifyCodePreContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BindGoogleVerifyCodePreModel extends BaseModel implements BindGoogleVerifyCodePreContract.Model {
    Application mApplication;

    @Inject
    public BindGoogleVerifyCodePreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<GoogleAuthKey>> genGoogleAuthKey() {
       // The key request takes no arguments; whatever the server generates is returned inside
       // BaseResponse, and a retry requests it again.
       return mRepositoryManager.obtainRetrofitService(VerifyService.class).genGoogleAuthKey()
               .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<GoogleAuthenticatorUrl>> getGoogleAuthenticator() {
       // Same chain shape as genGoogleAuthKey, using the same VerifyService proxy type.
       return mRepositoryManager.obtainRetrofitService(VerifyService.class).getGoogleAuthenticator().retryWhen(new RetryWithDelay());
    }
}

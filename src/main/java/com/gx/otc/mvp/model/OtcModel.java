/*
 * Fragment-scoped model for the main trading screen that supplies asset, identity certification,
 * payment account and currency data. The asset request goes through the core ApiService, the other
 * three use OtcService, and all four are wrapped in the same retry policy.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.api.ApiService;
import com.gx.core.model.Api2Account;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.otc.app.api.OtcService;
import com.gx.otc.mvp.contract.OtcContract;
import com.gx.otc.mvp.model.bean.OtcCurrencyBean;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class OtcModel extends BaseModel implements OtcContract.Model {
    @Inject
    Application mApplication;

    @Inject
    public OtcModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<Api2Account>> getAsset() {
        // Calls ApiService.getAccountList with the fixed arguments "BTC" and 1, so the asset
        // returned does not depend on the currency passed to getCurrency.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getAccountList("BTC", 1)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<UserCertification>> getIdCert() {
        // retryWhen hands each error to a new RetryWithDelay, which decides whether and when the
        // request is subscribed to again.
        return mRepositoryManager.obtainRetrofitService(OtcService.class).getIdCert()
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<PaymentBean>> getMyPayments() {
        return mRepositoryManager.obtainRetrofitService(OtcService.class).getMyPayments()
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<OtcCurrencyBean>> getCurrency(String currency) {
        return mRepositoryManager.obtainRetrofitService(OtcService.class).getCurrency(currency)
                .retryWhen(new RetryWithDelay());
    }
}

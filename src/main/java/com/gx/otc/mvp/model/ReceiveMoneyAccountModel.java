/*
 * Data layer for the receiving-account screen. getMyPayments fetches payment data from OtcService
 * with retries driven by RetryWithDelay, while enablePayments sends the given PaymentBean as it
 * is. Both return Observables for the caller to subscribe to. The Application field is injected
 * after construction and cleared on destroy.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.otc.app.api.OtcService;
import com.gx.otc.mvp.contract.ReceiveMoneyAccountContract;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ReceiveMoneyAccountModel extends BaseModel implements ReceiveMoneyAccountContract.Model {
    /**
     * Package-private so the members injector can set it; null before injection and after
     * onDestroy.
     */
    @Inject
    Application mApplication;

    @Inject
    public ReceiveMoneyAccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<PaymentBean>> getMyPayments() {
        return mRepositoryManager.obtainRetrofitService(OtcService.class).getMyPayments()
                .retryWhen(new RetryWithDelay());
    }

    /**
     * Has no retryWhen, unlike getMyPayments, so an error from this request goes straight to the
     * subscriber.
     */
    @Override
    public Observable<BaseResponse> enablePayments(PaymentBean paymentBean) {
        return mRepositoryManager.obtainRetrofitService(OtcService.class).enablePayments(paymentBean);
    }
}

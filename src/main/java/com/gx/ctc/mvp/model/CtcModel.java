/*
 * Fetches the lookup data the fragment needs as one CtcService call each: coin list, legal
 * currencies, payment configuration, bound payment methods, identity certification and merchant
 * status. Each method gets its Retrofit service from the repository manager on demand and returns
 * the Observable without subscribing, so the caller chooses threads and subscription.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.CoinListBean;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.model.c2c.MerchantBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.CtcContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class CtcModel extends BaseModel implements CtcContract.Model {
    @Inject
    public CtcModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<CoinListBean>> getCoinList() {
        // This request and the next four retry on error through RetryWithDelay, and each
        // re-subscription sends the request again.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getCoinList().retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<LegalCurrencyBean>> getLegalCurrencyList() {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getLegalCurrencyList().retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<PaymentConfBean>> getPaymentConf() {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getPaymentConf().retryWhen(new RetryWithDelay());
    }
    @Override
    public Observable<BaseResponse<CTCPaymenBean>>  getBindPayment(){
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getBindPayment().retryWhen(new RetryWithDelay());
    }
    @Override
    public Observable<BaseResponse<UserCertification>> getIdCert() {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getIdCert().retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<MerchantBean>> getRequestResult() {
        // getRequestResult calls getMerchant. Unlike the other requests here it has no retry, so a
        // single failure ends the stream.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getMerchant();
    }
}

/*
 * Backs the add or edit payment method screen. It sends prepared RequestBody objects to save or
 * update a payment method, deletes one by id together with the asset password, and fetches
 * identity certification. It also supplies a list of bank names held in memory. Only getIdCert
 * retries through RetryWithDelay; failures of the write calls go straight to the caller.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.PaymentAddContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class PaymentAddModel extends BaseModel implements PaymentAddContract.Model {
    /**
     * Holds the bank names. It stays empty until getBankList first fills it and then lasts as long
     * as this model instance.
     */
    private ArrayList<String> bankList = new ArrayList<>();

    @Inject
    public PaymentAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> savePayment(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(CtcService.class)
                .savePayment(requestBody);
    }

    @Override
    public Observable<BaseResponse> updatePayment(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(CtcService.class)
                .updatePayment(requestBody);
    }

    @Override
    public Observable<ArrayList<String>> getBankList() {
        return RxUtils.makeObservable(() -> {
            // The isEmpty guard fills the list only once, so later calls return the same 17
            // entries instead of appending duplicates. Every call returns the same list object, so
            // a caller that changes it also changes what later calls receive.
            if (bankList.isEmpty()) {
                bankList.add("中国工商银行");
                bankList.add("中国邮政银行");
                bankList.add("中国建设银行");
                bankList.add("中国农业银行");
                bankList.add("中国招商银行");
                bankList.add("中国银行");
                bankList.add("交通银行");
                bankList.add("广东发展银行");
                bankList.add("中信银行");
                bankList.add("光大银行");
                bankList.add("浦发银行");
                bankList.add("中国民生银行");
                bankList.add("兴业银行");
                bankList.add("平安银行");
                bankList.add("华夏银行");
                bankList.add("华润银行");
                bankList.add("江苏银行");
            }
            return bankList;
        });
    }

    @Override
    public Observable<BaseResponse<UserCertification>> getIdCert() {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getIdCert().retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse> deletePayment(int paymentId, String assetPassword) {
        // paymentId and assetPassword go to the service as separate arguments, not inside a JSON
        // body as savePayment and updatePayment do.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).deletePayment(paymentId, assetPassword);
    }
}

/*
 * Backs the remittance-slip screen with three OtcService calls. cancelOrder and getOrderDetail
 * pass the order id straight through, and paid wraps orderId and paymentId in a JSON request body.
 * Only getOrderDetail adds RetryWithDelay, so the other two calls pass their first error to the
 * subscriber. Each method returns the Observable without subscribing, and the injected Application
 * is dropped in onDestroy.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.otc.app.api.OtcService;
import com.gx.otc.mvp.contract.RemittanceSlipContract;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class RemittanceSlipModel extends BaseModel implements RemittanceSlipContract.Model {
    /**
     * Package-private for the members injector; null before injection and after onDestroy.
     */
    @Inject
    Application mApplication;

    @Inject
    public RemittanceSlipModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse> cancelOrder(String id) {
        return mRepositoryManager.obtainRetrofitService(OtcService.class)
                .cancelOrder(id);
    }

    @Override
    public Observable<BaseResponse> paid(String orderId, String paymentId) {
        // No null check is made on either id; whatever is passed goes into the map and on into the
        // request body.
        HashMap<String, Object> options = new HashMap<>();
        options.put("orderId", orderId);
        options.put("paymentId", paymentId);
        RequestBody requestBody = GlobalUtils.generateJson(options);
        return mRepositoryManager.obtainRetrofitService(OtcService.class)
                .paid(requestBody);
    }

    @Override
    public Observable<BaseResponse<OrderRecorderBean>> getOrderDetail(String id) {
        // Retries are added only to this read; the retry policy itself lives in RetryWithDelay.
        return mRepositoryManager.obtainRetrofitService(OtcService.class)
                .getOrderDetail(id)
                .retryWhen(new RetryWithDelay());
    }
}

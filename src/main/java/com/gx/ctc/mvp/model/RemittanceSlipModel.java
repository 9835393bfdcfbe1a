/*
 * Handles the actions on one order's payment slip: cancel, appeal, complete, mark as paid, and
 * load details. Each action builds a small map keyed by the server's field names, turns it into a
 * JSON RequestBody with GlobalUtils.generateJson, and passes it to CtcService. None of these
 * actions retries. Only getOrderDetail retries on error, through RetryWithDelay.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.RemittanceSlipContract;
import com.gx.ctc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class RemittanceSlipModel extends BaseModel implements RemittanceSlipContract.Model {
    @Inject
    public RemittanceSlipModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> cancelOrder(String orderId) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("orderId", orderId);
        RequestBody requestBody = GlobalUtils.generateJson(options);
        return mRepositoryManager.obtainRetrofitService(CtcService.class).cancelOrder(requestBody);
    }

    @Override
    public Observable<BaseResponse> appealOrder(String orderId, String appealInfo) {
        // orderId and appealInfo go into the same body. A null appealInfo is still put into the
        // map, and generateJson decides how it is written out.
        HashMap<String, Object> options = new HashMap<>();
        options.put("orderId", orderId);
        options.put("appealInfo", appealInfo);
        RequestBody requestBody = GlobalUtils.generateJson(options);
        return mRepositoryManager.obtainRetrofitService(CtcService.class).appealOrder(requestBody);
    }

    @Override
    public Observable<BaseResponse> completedOrder(String orderId, String psw) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("orderId", orderId);
        // The password is sent under the key password, not psw.
        options.put("password", psw);
        RequestBody requestBody = GlobalUtils.generateJson(options);
        return mRepositoryManager.obtainRetrofitService(CtcService.class).completedOrder(requestBody);

    }

    @Override
    public Observable<BaseResponse> paid(String orderId, String id) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("orderId", orderId);
        // The payment method id is sent under the key paymentId; order "A1" paid with id "7"
        // yields a body holding orderId "A1" and paymentId "7".
        options.put("paymentId", id);
        RequestBody requestBody = GlobalUtils.generateJson(options);
        return mRepositoryManager.obtainRetrofitService(CtcService.class).paid(requestBody);
    }

    @Override
    public Observable<BaseResponse<OrderRecorderBean>> getOrderDetail(String orderId) {
        // The order id is passed straight to the service rather than wrapped in a JSON body as the
        // write calls do.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getOrderDetail(orderId).retryWhen(new RetryWithDelay());
    }
}

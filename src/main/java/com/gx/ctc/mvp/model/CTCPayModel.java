/*
 * Implements the payment model by calling CtcService, obtained from the repository manager on each
 * call, and adds RetryWithDelay to all three requests. The switch request is sent as JSON built
 * from a map.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.CTCPayContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class CTCPayModel extends BaseModel implements CTCPayContract.Model {
    @Inject
    public CTCPayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<CTCPaymenBean>> getBindPayment() {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getBindPayment().retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse> offOrOnBindPayment(CTCPaymenBean.RowsBean data, Object object) {

        // The body holds two keys, id and enabled, read from the row as passed in, so the enabled
        // value sent is whatever the row holds at call time.
        HashMap<String,Object> dataMap = new HashMap<>();
        dataMap.put("id",data.getId());
        dataMap.put("enabled",data.isEnabled());
        LogManage.e("提交json" + dataMap.toString());
        // GlobalUtils.generateJson turns the map into the request body; since this request is
        // retried too, a repeat sends the same id and enabled value again.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).offOrOnBindPayment(GlobalUtils.generateJson(dataMap)).retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<PaymentConfBean>> getPaymentConf() {
        return mRepositoryManager.obtainRetrofitService(CtcService.class).getPaymentConf().retryWhen(new RetryWithDelay());
    }
}

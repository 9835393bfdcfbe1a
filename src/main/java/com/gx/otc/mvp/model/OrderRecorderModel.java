/*
 * Fragment-scoped model for the order list that forwards order queries and cancellations to
 * OtcService through the repository manager. It holds an injected Application reference that
 * onDestroy clears.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.otc.app.api.OtcService;
import com.gx.otc.mvp.contract.OrderRecorderContract;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class OrderRecorderModel extends BaseModel implements OrderRecorderContract.Model {
    @Inject
    Application mApplication;

    @Inject
    public OrderRecorderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<List<OrderRecorderBean>>> getOrders(String currency) {
        // Only the list fetch is wrapped in retryWhen. On error, RetryWithDelay decides whether
        // the request is subscribed to again, so a failure may reach the caller only after
        // retries.
        return mRepositoryManager.obtainRetrofitService(OtcService.class).getOrders(currency)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse> cancelOrder(String orderId) {
        // Cancellation has no retry, so a failure goes straight to the subscriber.
        return mRepositoryManager.obtainRetrofitService(OtcService.class).cancelOrder(orderId);
    }
}

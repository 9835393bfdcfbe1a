package com.gx.trade.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.OrderService;
import com.gx.trade.domain.Order;
import com.gx.trade.mvp.contract.TradeAllEntrustContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment-scoped model for the open orders of one symbol and their cancellation.
 */
@FragmentScope
public class TradeAllEntrustModel extends BaseModel implements TradeAllEntrustContract.Model {
    @Inject
    public TradeAllEntrustModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * businessCode is the symbol. Failures are retried per RetryWithDelay.
     */
    @Override
    public Observable<BaseResponse<List<Order>>> getCurrentOrder(String businessCode) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getCurrentOrder(businessCode)
                .retryWhen(new RetryWithDelay());
    }

    /**
     * Not retried, so each subscription sends one cancel request.
     */
    @Override
    public Observable<BaseResponse> cancelOrder(String id) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class).cancelOrder(id);
    }
}

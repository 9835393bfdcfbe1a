package com.gx.trade.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.OrderService;
import com.gx.trade.domain.HistoryOrder;
import com.gx.trade.mvp.contract.TradeHistoryEntrustContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Fragment-scoped model for the paged order history.
 */
@FragmentScope
public class TradeHistoryEntrustModel extends BaseModel implements TradeHistoryEntrustContract.Model {
    @Inject
    public TradeHistoryEntrustModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The arguments map by position to OrderService.queryHistoryOrder (type, priceType, symbol,
     * startDate, endDate, pageNo, pageSize); null ones are left out of the query.
     */
    @Override
    public Observable<BaseResponse<HistoryOrder>> queryHistoryOrder(String businessCode, String side, String startTime,
                                                                   String endTime, String status, Integer page, Integer size) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .queryHistoryOrder(businessCode, side, startTime, endTime, status, page, size)
                .retryWhen(new RetryWithDelay());
    }
}

/*
 * MVP contract for historical orders: a single paged query filtered by business code, side, time
 * range and status that returns a HistoryOrder, and a View that only exposes its
 * SmartRefreshLayout.
 */
package com.gx.trade.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.HistoryOrder;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

/**
 * TypeName: TradeHistoryEntrustContract
 * Description:历史委托
 */
public interface TradeHistoryEntrustContract {

    interface View extends IView{

        SmartRefreshLayout getRefreshLayout();
    }

    interface Model extends IModel{
        /**
         * page and size are boxed Integers, so either may be passed as null.
         */
        Observable<BaseResponse<HistoryOrder>> queryHistoryOrder(String businessCode, String side, String startTime, String endTime, String status, Integer page, Integer size);
    }
}

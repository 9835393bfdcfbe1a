/*
 * MVP contract for the current-orders list: the Model loads open orders for a business code and
 * cancels one by id, and the View exposes its SmartRefreshLayout and FragmentActivity for the
 * presenter to drive refresh state and UI work.
 */
package com.gx.trade.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.Order;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

/**
 * TypeName: TradeAllEntrustContract
 * Description:当前委托
 */
public interface TradeAllEntrustContract {

    interface View extends IView{

        SmartRefreshLayout getRefreshLayout();

        FragmentActivity getActivity();

    }

    interface Model extends IModel{
        Observable<BaseResponse<List<Order>>> getCurrentOrder(String businessCode);
        Observable<BaseResponse> cancelOrder(String id);
    }
}

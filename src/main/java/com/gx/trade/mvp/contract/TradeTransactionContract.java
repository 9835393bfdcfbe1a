/*
 * MVP contract for the trade tab: the Model is empty, and the View supplies its FragmentActivity
 * and is told the id of a placed order.
 */
package com.gx.trade.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * TypeName: TradeTransactionContract
 * Description:交易页面交易tab
 */
public interface TradeTransactionContract {

    interface View extends IView{
        FragmentActivity getActivity();

        void onPlaceOrdered(String orderId);
    }

    interface Model extends IModel{

    }
}

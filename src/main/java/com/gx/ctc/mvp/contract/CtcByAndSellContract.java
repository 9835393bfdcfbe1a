/*
 * Defines roles for browsing advertisements one page at a time, filtered by type, coin, legal
 * currency, sort order and a list of payment types, and for placing an order against one
 * advertisement.
 */
package com.gx.ctc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.model.bean.OrderPlaceListBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface CtcByAndSellContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中

    interface View extends IView {
        SmartRefreshLayout getRefreshLayout();

        /**
         * The view receives only the order id string, not the full OrderPlaceListBean the model
         * emits.
         */
        void onCreatedOrder(String orderId);

        void onRefresh();
    }

    interface Model extends IModel {

        Observable<BaseResponse<CtcTradeBean>> getAdvList(String type, String coinId, String legalCurrencyId, String sort, ArrayList<String> paymentTypes, int pageNum, int pageSize);

        Observable<BaseResponse<OrderPlaceListBean>> createOrder(String advertisingId, String TotalAmount, String numS, boolean isBuy);
    }


}

/*
 * Defines roles for paging ads by coin and trade type through getListByMerchant and placing an
 * order against an ad, following CtcByAndSellContract with a narrower list query.
 */
package com.gx.ctc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.model.bean.OrderPlaceListBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

public interface SellerDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        RefreshLayout getRefreshLayout();
        void onCreatedOrder(String orderId);

        void onRefresh();
    }

    interface Model extends IModel {
        Observable<BaseResponse<CtcTradeBean>> getListByMerchant(String coinId, String tradeType, int pageNum, int pageSize);

        /**
         * Same signature as CtcByAndSellContract.Model.createOrder.
         */
        Observable<BaseResponse<OrderPlaceListBean>> createOrder(String advertisingId, String TotalAmount, String numS, boolean isBuy);
    }
}

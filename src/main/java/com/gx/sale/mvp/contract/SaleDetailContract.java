/*
 * Declares the sale-detail screen contract: loading one item by id, and placing an order whose
 * success reaches the view as a call with no payload.
 */
package com.gx.sale.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface SaleDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getSaleDetail(GxSaleListBean saleDetail);
        void createdOrder();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<GxSaleListBean>> getSaleDetail(String id);
        /**
         * The model sends quantity as decimal text.
         */
        Observable<BaseResponse> createOrder(String projectId, int quantity);
    }
}

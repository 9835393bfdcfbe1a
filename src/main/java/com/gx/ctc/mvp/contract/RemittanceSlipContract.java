/*
 * Defines roles for acting on one order by id: fetching its detail, marking it paid with a payment
 * id, completing it with an encryptCode string, cancelling it, or appealing with a reason.
 */
package com.gx.ctc.mvp.contract;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface RemittanceSlipContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        /**
         * The view lends its FragmentManager and Activity as well.
         */
        FragmentManager getSupportFragmentManager();

        Activity getActivity();

        /**
         * Receives the OrderRecorderBean that the model's getOrderDetail emits.
         */
        void getOrderDetail(OrderRecorderBean data);
    }
    
    interface Model extends IModel {

        Observable<BaseResponse> paid(String orderId, String paymentId);

        Observable<BaseResponse<OrderRecorderBean>> getOrderDetail(String orderId);

        Observable<BaseResponse> completedOrder(String orderId, String encryptCode);

        Observable<BaseResponse> cancelOrder(String orderId);

        Observable<BaseResponse> appealOrder(String orderId, String reason);
    }
}

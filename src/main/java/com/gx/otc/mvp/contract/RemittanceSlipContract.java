/*
 * Contract for an order's payment slip. The model loads the order detail, cancels the order and
 * marks it paid with a payment type, and the view receives the detail and a callback once payment
 * is confirmed. Cancellation takes an orderSn, while the other calls take an orderId.
 */
package com.gx.otc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface RemittanceSlipContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
interface View extends IView {
    void getOrderDetail(OrderRecorderBean orderRecorderBean);

    void finishPaid();
}

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
interface Model extends IModel {
    Observable<BaseResponse<OrderRecorderBean>> getOrderDetail(String orderId);

    Observable<BaseResponse> cancelOrder(String orderSn);

    Observable<BaseResponse> paid(String orderId, String paymentType);
}
}

/*
 * Contract for placing a trade. The model creates an order from an id, an amount string and a
 * payment type. The view receives the created order together with that payment type.
 */
package com.gx.otc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface OtcTradeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
interface View extends IView {
    void createdOrder(OrderRecorderBean orderRecorderBean, String paymentType);
}

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
interface Model extends IModel {
    Observable<BaseResponse<OrderRecorderBean>> createOrder(String orderId, String amount, String paymentType);
}
}

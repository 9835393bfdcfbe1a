/*
 * Contract for the receiving-account screen. The model loads the user's payment accounts and
 * submits a PaymentBean to enable payments. The view receives the loaded accounts.
 */
package com.gx.otc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface ReceiveMoneyAccountContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
interface View extends IView {
    void getMyPayments(PaymentBean data);
}

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
interface Model extends IModel {
    Observable<BaseResponse<PaymentBean>> getMyPayments();
    Observable<BaseResponse> enablePayments(PaymentBean payment);
}
}

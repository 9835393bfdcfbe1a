/*
 * Pairs a view callback for a saved receiving account with the model call that sends type, real
 * name, account number and QR image and returns an Observable response.
 */
package com.gx.otc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface AlipayWecatAddContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
interface View extends IView {
    void savePaymentsAlipayWechat();
}

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
interface Model extends IModel {
    Observable<BaseResponse> savePaymentsAlipayWechat(String paymentType, String realName, String accountNo, String qrcodeImage);
}
}

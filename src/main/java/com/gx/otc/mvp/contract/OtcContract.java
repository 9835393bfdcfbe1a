/*
 * Contract for the main trading screen. The model fetches four things as Observables of
 * BaseResponse: currency data for a given currency, the user's payment accounts, identity
 * certification and account assets. Each model call has a matching view method that receives the
 * unwrapped data.
 */
package com.gx.otc.mvp.contract;

import com.gx.core.model.Api2Account;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.otc.mvp.model.bean.OtcCurrencyBean;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface OtcContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
interface View extends IView {
	void getCurrency(OtcCurrencyBean currencyBean);
	void getMyPayments(PaymentBean myPaymentsBean);
	void getIdCert(UserCertification data);
	void setAsset(Api2Account account);
}

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
interface Model extends IModel {
    Observable<BaseResponse<OtcCurrencyBean>> getCurrency(String currency);
    Observable<BaseResponse<PaymentBean>> getMyPayments();
    Observable<BaseResponse<UserCertification>> getIdCert();
    Observable<BaseResponse<Api2Account>> getAsset();
}
}

/*
 * Model behind the add-account form. It writes the entered account into the PaymentBean returned
 * by PaymentManager and posts that whole bean through OtcService, returning the request as an
 * Observable. The injected Application reference is cleared on destroy.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.gx.core.model.base.BaseResponse;
import com.gx.otc.app.api.OtcService;
import com.gx.otc.app.utils.PaymentManager;
import com.gx.otc.mvp.contract.AlipayWecatAddContract;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class AlipayWecatAddModel extends BaseModel implements AlipayWecatAddContract.Model {
    @Inject
    Application mApplication;

    @Inject
    public AlipayWecatAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse> savePaymentsAlipayWechat(String paymentType, String realName, String accountNo, String qrcodeImage) {
        PaymentBean paymentBean = PaymentManager.getInstance().getPayment();
        // Only the exact lowercase string "alipay" fills the alipay slot. Any other type, such as
        // "Alipay" or "wechat", fills the wechat slot, and a null paymentType throws
        // NullPointerException.
        if (paymentType.equals("alipay"))
            paymentBean.setAlipay(new PaymentBean.AlipayBean(realName, accountNo, qrcodeImage, true, paymentType));
        else
            paymentBean.setWechat(new PaymentBean.WechatBean(realName, accountNo, qrcodeImage, true, paymentType));
        return mRepositoryManager.obtainRetrofitService(OtcService.class).savePaymentsAlipayWechat(paymentBean);
    }
}

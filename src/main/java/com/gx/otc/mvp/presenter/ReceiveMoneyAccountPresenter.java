/*
 * Manages the user's receiving payment methods. getMyPayments loads them, caches them in
 * PaymentManager and shows them. enablePayments sets one method's enabled flag on the supplied
 * PaymentBean and sends the whole bean to the model. Both requests report failures through the
 * application-wide RxErrorHandler. The bean given to enablePayments is changed in place, so the
 * caller's object holds the new flag whether or not the request succeeds.
 */
package com.gx.otc.mvp.presenter;

import com.gx.core.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.otc.app.utils.PaymentManager;
import com.gx.otc.mvp.contract.ReceiveMoneyAccountContract;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ReceiveMoneyAccountPresenter extends BasePresenter<ReceiveMoneyAccountContract.Model, ReceiveMoneyAccountContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ReceiveMoneyAccountPresenter(ReceiveMoneyAccountContract.Model model, ReceiveMoneyAccountContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * 获取我的支付方式
     */
    public void getMyPayments(){
        mModel.getMyPayments()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PaymentBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<PaymentBean> t) {
                        // The cache is written before the view is told, in the same order as
                        // OtcPresenter.getMyPayments.
                        PaymentManager.getInstance().setPayment(t.getData());
                        mRootView.getMyPayments(t.getData());
                    }
                });
    }

    /**
     * 启用支付方式
     * @param enable
     * @param paymentBean
     * @param type
     */
    public void enablePayments(boolean enable, PaymentBean paymentBean, String type){
        if (paymentBean != null) {
            // type picks the sub-object to change. "alipay" and "wechat" must match exactly, and
            // any other string, for example "bank", falls through to the bank account.
            if (type.equals("alipay")){
                paymentBean.getAlipay().setEnabled(enable);
            }else if (type.equals("wechat")){
                paymentBean.getWechat().setEnabled(enable);
            }else {
                paymentBean.getBankaccount().setEnabled(enable);
            }
            // The full bean is sent, not just the changed entry, so the current flags of the other
            // methods are submitted along with it.
            mModel.enablePayments(paymentBean)
                    .compose(RxUtils.applySchedulers(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse t) {
                        }
                    });
        }else ToastUtils.showDebug("错误: paymentBean 为空");
    }
}

/*
 * Presenter that saves an Alipay or WeChat payment account. It passes the form values to the model
 * and runs the resulting stream through RxUtils.applySchedulers bound to the view. A successful
 * response triggers the view's callback. Dagger supplies the model and view through the
 * constructor and mErrorHandler through field injection, within an activity scope.
 */
package com.gx.otc.mvp.presenter;

import com.gx.core.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.otc.mvp.contract.AlipayWecatAddContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AlipayWecatAddPresenter extends BasePresenter<AlipayWecatAddContract.Model, AlipayWecatAddContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public AlipayWecatAddPresenter(AlipayWecatAddContract.Model model, AlipayWecatAddContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base cleanup runs first, then the injected handler reference is dropped so the
        // presenter no longer holds it after destruction.
        this.mErrorHandler = null;
    }


    /**
     * Any emitted BaseResponse triggers the view callback; its contents are not read here.
     * Failures go to the application-wide handler from ComponentApplication rather than the
     * injected field, and the view is not called.
     */
    public void savePaymentsAlipayWechat(String paymentType, String accountName, String alipayOrgwechatNo, String qrCode) {
        mModel.savePaymentsAlipayWechat(paymentType, accountName, alipayOrgwechatNo, qrCode)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.savePaymentsAlipayWechat();
                    }
                });
    }

}

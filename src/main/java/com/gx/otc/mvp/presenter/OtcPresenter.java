/*
 * Loads the data shown on the OTC screen. Each public method asks the model for one remote
 * resource, passes the stream through RxUtils.applySchedulers with the view, and hands the payload
 * to a matching view callback. Failures go to the application-wide RxErrorHandler from
 * ComponentApplication, so onNext sees only successful emissions. getMyPayments also stores the
 * payment data in the PaymentManager singleton before it tells the view. The model and view arrive
 * through the constructor, the error handler through field injection, and onDestroy clears that
 * handler.
 */
package com.gx.otc.mvp.presenter;

import com.gx.core.component.ComponentApplication;
import com.gx.core.model.Api2Account;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.otc.app.utils.PaymentManager;
import com.gx.otc.mvp.contract.OtcContract;
import com.gx.otc.mvp.model.bean.OtcCurrencyBean;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class OtcPresenter extends BasePresenter<OtcContract.Model, OtcContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public OtcPresenter(OtcContract.Model model, OtcContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after the base class teardown, so the handler reference is dropped only once
        // the rest of the presenter has been released.
        this.mErrorHandler = null;
    }

    /**
     * 请求资产
     *
     */
    public void getAsset(){
        mModel.getAsset()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Api2Account>>(ComponentApplication.getRxErrorHandler()){
                    @Override
                    public void onNext(BaseResponse<Api2Account> t) {
                        // When Kits.Empty.check reports the data as empty, the response is ignored
                        // and the view keeps whatever asset it last showed.
                        if (!Kits.Empty.check(t.getData()))
                            mRootView.setAsset(t.getData());
                    }
                });
    }

    public void getIdCert(){
        mModel.getIdCert()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserCertification>>(ComponentApplication.getRxErrorHandler()){
                    @Override
                    public void onNext(BaseResponse<UserCertification> t) {
                        // This is the same guard as in getAsset: certification data that
                        // Kits.Empty.check flags as empty never reaches the view.
                        if (!Kits.Empty.check(t.getData()))
                            mRootView.getIdCert(t.getData());
                    }
                });
    }

    public void getMyPayments(){
        mModel.getMyPayments()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PaymentBean>>(ComponentApplication.getRxErrorHandler()){
                    @Override
                    public void onNext(BaseResponse<PaymentBean> t) {
                        // The data is cached before the view callback runs, so anything the view
                        // reads from PaymentManager inside getMyPayments already sees it. Unlike
                        // getAsset, there is no empty check here.
                        PaymentManager.getInstance().setPayment(t.getData());
                        mRootView.getMyPayments(t.getData());
                    }
                });
    }

    public void getCurrency(){
        // The currency code is fixed to USDT, and this presenter has no way to request another.
        mModel.getCurrency("USDT")
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OtcCurrencyBean>>(ComponentApplication.getRxErrorHandler()){
                    @Override
                    public void onNext(BaseResponse<OtcCurrencyBean> t) {
                        LogManage.i(">>onNext()>>t = [" + t.getData() + "]");
                        mRootView.getCurrency(t.getData());
                    }
                });
    }
}

/*
 * Sends the requests that switch off a second sign-in factor: unbinding Google authentication,
 * unbinding a mobile number, and sending the SMS code for the mobile unbind. Each call comes from
 * the model and is composed with RxUtils.applySchedulersLife bound to the view. Its subscriber
 * reports errors through the injected mErrorHandler. Successes go to the view, and a failure of
 * either unbind call also sets the view's checkbox back with changeCheckBox(true).
 */
package com.gx.trade.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.trade.mvp.contract.VerifyCodeCloseContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class VerifyCodeClosePresenter extends BasePresenter<VerifyCodeCloseContract.Model, VerifyCodeCloseContract.View> {
    /**
     * Read at subscription time by every subscriber in this class and cleared in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public VerifyCodeClosePresenter(VerifyCodeCloseContract.Model model, VerifyCodeCloseContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * On success the view gets 101 here, while unbindMobile passes 102, so the view can tell which
     * unbind finished. On failure the default error handling runs first, then the checkbox is set
     * back to checked.
     */
    public void unbindGoogleAuth(String password, String googleAuth) {
        mModel.unbindGoogleAuth(password, googleAuth)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.unbindVerifySuccess(101);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.changeCheckBox(true);
                    }
                });
    }

    /**
     * Same flow as unbindGoogleAuth, but it sends the SMS code and passes 102 to the view.
     */
    public void unbindMobile(String password, String sms) {
        mModel.unbindMobile(password, sms)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.unbindVerifySuccess(102);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.changeCheckBox(true);
                    }
                });
    }

    /**
     * The view is told only on success; errors go to the default handler and leave the checkbox
     * alone.
     */
    public void sendSms4UnbindMobile() {
        mModel.sendSms4UnbindMobile()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.sendSms4UnbindMobile();
                    }

                });
    }
}

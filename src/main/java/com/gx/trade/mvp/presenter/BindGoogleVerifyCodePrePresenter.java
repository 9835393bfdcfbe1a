/*
 * Drives the step before binding an authenticator. genGoogleAuthKey asks the model for a new key
 * and hands it to the view. getGoogleAuthenticator fetches an object and forwards only its Android
 * value. Both requests run on view-lifecycle schedulers, and errors go to the injected
 * mErrorHandler. The two methods are independent and have no required call order.
 */
package com.gx.trade.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.trade.domain.GoogleAuthKey;
import com.gx.trade.domain.GoogleAuthenticatorUrl;
import com.gx.trade.mvp.contract.BindGoogleVerifyCodePreContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class BindGoogleVerifyCodePrePresenter extends BasePresenter<BindGoogleVerifyCodePreContract.Model, BindGoogleVerifyCodePreContract.View>{
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public BindGoogleVerifyCodePrePresenter(BindGoogleVerifyCodePreContract.Model model, BindGoogleVerifyCodePreContract.View rootView) {
        super(model, rootView);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscribers take mErrorHandler when they are built, so no request should start after
        // this point.
        this.mErrorHandler = null;
    }
    public void genGoogleAuthKey() {
        mModel.genGoogleAuthKey()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<GoogleAuthKey>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<GoogleAuthKey> response) {
                        // The response data goes to the view unchecked; handling its contents is
                        // left to the view.
                        mRootView.genGoogleAuthKey(response.getData());
                    }
                });
    }
    public void getGoogleAuthenticator() {
        mModel.getGoogleAuthenticator()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<GoogleAuthenticatorUrl>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<GoogleAuthenticatorUrl> response) {
                        // Only the Android field of the result is used here; the object's other
                        // content is dropped.
                        mRootView.getGoogleAuthenticator(response.getData().getAndroid());
                    }
                });
    }
}

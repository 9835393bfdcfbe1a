/*
 * Sends verification codes and submits bind requests (Google auth, mobile, mail) through the
 * model, reporting each result to the view through one callback. Each public method calls the
 * matching model request, applies RxUtils.applySchedulersLife with the view, and subscribes with
 * an ErrorHandleSubscriber. Failures go to the injected RxErrorHandler, so no method here handles
 * errors itself. mErrorHandler must be set before any method runs, because each subscription
 * captures its value at that moment.
 */
package com.gx.trade.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.trade.domain.Countries;
import com.gx.trade.mvp.contract.BindVerifyCodeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class BindVerifyCodePresenter extends BasePresenter<BindVerifyCodeContract.Model, BindVerifyCodeContract.View> {
    /**
     * Passed into each ErrorHandleSubscriber at subscribe time. It is set by field injection after
     * the constructor returns, so it is still null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public BindVerifyCodePresenter(BindVerifyCodeContract.Model model, BindVerifyCodeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops only the presenter's reference: subscribers created earlier keep the handler they
        // were given, but a method called after this would hand them null.
        this.mErrorHandler = null;
    }


    /**
     * Takes no address, unlike sendEmailCodeByEmail. The view hears about it through
     * sendEmailCode, the same callback sendEmailCodeByEmail uses.
     */
    public void sendEmailCode() {
        mModel.sendEmailCode()
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.sendEmailCode();
                    }
                });
    }

    public void sendSms4BindGoogleAuth() {
        mModel.sendSms4BindGoogleAuth()
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // Reports through the same callback that sendSms4BindMobile and
                        // sendSms4BindMail use, so the view cannot tell these three requests apart
                        // from the callback alone.
                        mRootView.sendSms4BindMobile();
                    }
                });
    }

    /**
     * All four values go to the model unchanged; nothing is validated here, so empty codes reach
     * the request as given.
     */
    public void bindGoogleAuth(String loginPassword, String googleVerificationCode, String phoneverificationCode, String emailVerificationCode) {
        mModel.bindGoogleAuth(loginPassword, googleVerificationCode, phoneverificationCode, emailVerificationCode)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // 101 differs from the 102 of bindMobile and the 103 of bindMail, so a
                        // view that shares bindVerifySuccess across the three can tell which bind
                        // completed.
                        mRootView.bindVerifySuccess(101);
                    }
                });
    }

    public void sendSms4BindMobile(String countryCode, String number) {
        mModel.sendSms4BindMobile(countryCode, number)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.sendSms4BindMobile();
                    }
                });
    }

    public void getCountrys() {
        mModel.getCountrys()
                .compose(RxUtils.<BaseResponse<List<Countries>>>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Countries>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<Countries>> t) {
                        // A list that Kits.Empty.check reports as empty is dropped without telling
                        // the view, so the view keeps whatever it showed before.
                        if (!Kits.Empty.check(t.getData())) {
                            mRootView.getCountrys(t.getData());
                        }
                    }
                });
    }

    public void bindMobile(String loginPassword, String countryCode, String number, String verificationCode, String emailVerificationCode) {
        mModel.bindMobile(loginPassword, countryCode, number, verificationCode, emailVerificationCode)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.bindVerifySuccess(102);
                    }
                });
    }

    public void sendSms4BindMail(String email) {
        mModel.sendSms4BindMail(email)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // Reports through sendSms4BindMobile, not sendEmailCode, even though the
                        // argument is an email address.
                        mRootView.sendSms4BindMobile();
                    }
                });
    }


    public void sendEmailCodeByEmail(String email) {
        mModel.sendEmailCodeByEmail(email)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.sendEmailCode();
                    }
                });
    }

    /**
     * Sends the same kinds of code as bindGoogleAuth plus the new address; success is reported as
     * 103.
     */
    public void bindMail(String loginPassword, String mail, String phoneverificationCode, String emailVerificationCode) {

        mModel.bindMail(loginPassword, mail, phoneverificationCode, emailVerificationCode)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.bindVerifySuccess(103);
                    }
                });
    }
}

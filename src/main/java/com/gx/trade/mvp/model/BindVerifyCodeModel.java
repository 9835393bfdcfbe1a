/*
 * Backs the screens that bind a Google authenticator, a mobile number or a mail address. Sending
 * codes, binding, and fetching the country list each obtain a VerifyService or UserService proxy
 * from the repository manager. Only getCountrys attaches a RetryWithDelay handler. The send and
 * bind requests carry no retry, so an error reaches the subscriber after a single attempt, and
 * each subscription sends a code or bind request at most once. The caller is expected to send
 * codes first and then submit them through the matching bind method.
 */
package com.gx.trade.mvp.model;

import android.app.Application;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.UserService;
import com.gx.trade.app.api.VerifyService;
import com.gx.trade.domain.Countries;
import com.gx.trade.mvp.contract.BindVerifyCodeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class BindVerifyCodeModel extends BaseModel implements BindVerifyCodeContract.Model {
    Application mApplication;

    @Inject
    public BindVerifyCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> sendEmailCode() {
        // No retry here, so a failure surfaces immediately instead of sending the email code
        // again.
        return mRepositoryManager.obtainRetrofitService(VerifyService.class).sendEmailCode();
    }

    @Override
    public Observable<BaseResponse> sendSms4BindGoogleAuth() {
        return mRepositoryManager.obtainRetrofitService(VerifyService.class).sendSms4BindGoogleAuth();
    }

    @Override
    public Observable<BaseResponse> bindGoogleAuth(String loginPassword, String googleVerificationCode, String phoneverificationCode, String emailVerificationCode) {

        // The service takes the Google, phone and email codes positionally in that order, so the
        // argument order here must match the service signature.
        return mRepositoryManager.obtainRetrofitService(VerifyService.class)
                .bindGoogleAuth(googleVerificationCode,phoneverificationCode,emailVerificationCode);
    }

    @Override
    public Observable<BaseResponse<List<Countries>>> getCountrys() {
        // Only this read-only lookup is retried; it returns the country list used to pick a
        // country code.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCountrys().retryWhen(new RetryWithDelay());

    }

    @Override
    public Observable<BaseResponse> sendSms4BindMobile(String countryCode, String number) {
        // The country code and number are passed in that order to request the SMS code for binding
        // a mobile number.
        return mRepositoryManager.obtainRetrofitService(VerifyService.class)
                .sendSms4BindMobile(countryCode, number); }

    @Override
    public Observable<BaseResponse> bindMobile(String loginPassword, String countryCode, String number, String verificationCode, String emailVerificationCode) {

        // Forwards country code, number, SMS code and email code in that order, with no retry, so
        // a rejected code is reported once.
        return mRepositoryManager.obtainRetrofitService(VerifyService.class)
                .bindMobile(countryCode,number,verificationCode,emailVerificationCode);

    }

    @Override
    public Observable<BaseResponse> sendEmailCodeByEmail(String email) {
        return mRepositoryManager.obtainRetrofitService(VerifyService.class).sendEmailCodeByEmail(email);
    }

    @Override
    public Observable<BaseResponse> sendSms4BindMail(String email) {
        // Delegates to VerifyService.sendBindEmailSms with the target email.
        return mRepositoryManager.obtainRetrofitService(VerifyService.class).sendBindEmailSms(email);
    }

    @Override
    public Observable<BaseResponse> bindMail(String loginPassword, String mail, String phoneverificationCode, String emailVerificationCode) {
        // Sends the mail address with the phone and email codes in that order, with no retry.
        return mRepositoryManager.obtainRetrofitService(VerifyService.class).bindMail(mail,phoneverificationCode,emailVerificationCode);
    }
}

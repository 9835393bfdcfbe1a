/*
 * MVP contract for binding a mobile number, email or Google authenticator. The Model loads the
 * country list and sends the SMS or email codes that the bind calls then take as arguments. The
 * View is told when a code was sent, receives the countries, and gets bindVerifySuccess with an
 * int type.
 */
package com.gx.trade.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.Countries;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * TypeName: BindVerifyCodeContract
 */
public interface BindVerifyCodeContract {

    interface View extends IView {


        void sendSms4BindMobile();

        void getCountrys(List<Countries> countries);

        void sendEmailCode();

        void bindVerifySuccess(int type);

    }

    interface Model extends IModel {

        Observable<BaseResponse<List<Countries>>> getCountrys();

        Observable<BaseResponse> sendSms4BindMobile(String ac, String mobile);
        Observable<BaseResponse> sendSms4BindGoogleAuth();
        Observable<BaseResponse> sendSms4BindMail(String email);
        Observable<BaseResponse> sendEmailCode();
        Observable<BaseResponse> sendEmailCodeByEmail(String email);

        /**
         * All three bind calls return a BaseResponse with no payload type, so the outcome is read
         * only from the response itself.
         */
        Observable<BaseResponse> bindMobile(String mobile, String smsCode, String emailCode, String authCode, String area);
        Observable<BaseResponse> bindMail(String email, String smsCode, String emailCode, String authCode);
        Observable<BaseResponse> bindGoogleAuth(String googleCode, String smsCode, String seckey,String authCode);
    }
}

/*
 * MVP contract for turning off mobile or Google verification: the Model sends the unbind SMS and
 * performs each unbind with its code plus an auth code, while the View is told the SMS went out,
 * toggles a checkbox and receives unbindVerifySuccess with an int type.
 */
package com.gx.trade.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * TypeName: VerifyCodeCloseContract
 * Description:关闭验证码
 */
public interface VerifyCodeCloseContract {

    interface View extends IView {


        void sendSms4UnbindMobile();

        void changeCheckBox(boolean isCheck);

        void unbindVerifySuccess(int type);


    }

    interface Model extends IModel {

        Observable<BaseResponse> sendSms4UnbindMobile();

        Observable<BaseResponse> unbindMobile(String mobile,String authCode);

        Observable<BaseResponse> unbindGoogleAuth(String googleCode,String authCode);
    }
}

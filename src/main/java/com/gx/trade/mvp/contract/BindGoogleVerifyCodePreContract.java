/*
 * MVP contract for preparing a Google authenticator binding: the Model fetches a GoogleAuthKey and
 * a GoogleAuthenticatorUrl as RxJava Observables, and the View receives the key object and a plain
 * URL string through two callbacks.
 */
package com.gx.trade.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.GoogleAuthKey;
import com.gx.trade.domain.GoogleAuthenticatorUrl;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * TypeName: BindGoogleVerifyCodePreContract
 * Description:绑定谷歌验证码准备
 */
public interface BindGoogleVerifyCodePreContract {

    interface View extends IView{

        void genGoogleAuthKey(GoogleAuthKey user);
        void getGoogleAuthenticator(String url);
    }

    interface Model extends IModel{
        Observable<BaseResponse<GoogleAuthKey>> genGoogleAuthKey();
        Observable<BaseResponse<GoogleAuthenticatorUrl>> getGoogleAuthenticator();
    }
}

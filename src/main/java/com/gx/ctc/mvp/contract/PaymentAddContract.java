/*
 * Defines roles for saving, updating and deleting a payment method and fetching identity
 * certification and a bank list; the view receives each result through a callback and lends its
 * Activity.
 */
package com.gx.ctc.mvp.contract;

import android.app.Activity;

import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

public interface PaymentAddContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void delPaymentsAlipayWechat();

        void savePaymentsAlipayWechat();

        void onUploadedPic(String picUrl);

        void getIdCert(UserCertification data);

        void getBankList(ArrayList<String> banklist);

        Activity getActivity();
    }

    interface Model extends IModel {

        /**
         * Save and update take a ready okhttp3 RequestBody, so the caller builds the request body.
         */
        Observable<BaseResponse> savePayment(RequestBody build);

        Observable<BaseResponse> deletePayment(int paymentType, String id);

        Observable<BaseResponse<UserCertification>> getIdCert();

        /**
         * Unlike the other calls, the bank list is not wrapped in BaseResponse.
         */
        Observable<ArrayList<String>> getBankList();

        Observable<BaseResponse> updatePayment(RequestBody body);
    }
}

/*
 * Defines the roles for listing bound payment methods, switching one of them off or on, and
 * fetching payment configuration; the view lends its FragmentManager.
 */
package com.gx.ctc.mvp.contract;

import android.support.v4.app.FragmentManager;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface CTCPayContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        FragmentManager getSupportFragmentManager();
    }

    interface Model extends IModel {

        Observable<BaseResponse<CTCPaymenBean>> getBindPayment();

        /**
         * CTCPayModel builds the request from the row's id and enabled flag only.
         */
        Observable<BaseResponse> offOrOnBindPayment(CTCPaymenBean.RowsBean data,Object object);

        Observable<BaseResponse<PaymentConfBean>> getPaymentConf();
    }
}

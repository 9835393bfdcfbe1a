/*
 * Defines a model that fetches legal currencies, coins, a merchant result, identity certification,
 * payment configuration and bound payments, each as an Observable of BaseResponse, and a view that
 * takes tab entries.
 */
package com.gx.ctc.mvp.contract;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.CoinListBean;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.model.c2c.MerchantBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface CtcContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中

    interface View extends IView {

        /**
         * Takes tab entries for the coin list together with the index of the tab to select first.
         */
        void getCoinList(ArrayList<CustomTabEntity> mTabEntities, int defaultTabPosition);
    }

    interface Model extends IModel {
        Observable<BaseResponse<LegalCurrencyBean>> getLegalCurrencyList();

        Observable<BaseResponse<CoinListBean>> getCoinList();

        Observable<BaseResponse<MerchantBean>> getRequestResult();

        Observable<BaseResponse<UserCertification>> getIdCert();

        /**
         * getPaymentConf and getBindPayment repeat the signatures in CTCPayContract.Model.
         */
        Observable<BaseResponse<PaymentConfBean>> getPaymentConf();

        Observable<BaseResponse<CTCPaymenBean>> getBindPayment();
    }
}

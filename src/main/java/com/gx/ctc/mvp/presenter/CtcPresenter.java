/*
 * Loads the coin list, legal currency data and payment configuration, plus account data for a
 * logged-in user, and hands the results to the C2cManager singleton and, for coins, to the view as
 * tabs. getData first replays JSON cached in SharedPref for the three reference lists, so
 * C2cManager and the coin tabs have values while requests are in flight. It then issues one
 * request per list, and each successful reply overwrites both the manager entry and its cache.
 * getAccountData sends the three account requests only when LoginManager reports a login, and
 * otherwise sets those manager entries to null. Every request is bound to the view through
 * RxUtils.applySchedulersLife, and errors go to the application-wide RxErrorHandler.
 */
package com.gx.ctc.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.CoinListBean;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.model.c2c.MerchantBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.ctc.mvp.contract.CtcContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.bralevo.mmkv.SharedPref;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class CtcPresenter extends BasePresenter<CtcContract.Model, CtcContract.View> {

    /**
     * SharedPref keys for the cached JSON of the three reference lists; getData reads each key and
     * the matching request's onNext writes it, so renaming only one side loses the cache.
     */
    private static final String KEY_COIN_LIST = "KEY_COIN_LIST";
    private static final String KEY_LEGAL_CURRENCY_LIST = "KEY_LEGAL_CURRENCY_LIST";
    private static final String KEY_PAYMENT_LIST = "KEY_PAYMENT_LIST";
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Used both to parse cached JSON and to write fresh replies back, so it must be set before
     * getData runs; field injection happens after construction, so the constructor cannot use it.
     */
    @Inject
    Gson mGson;
    /**
     * Tab index sent to the view with every coin tab list; it starts at 0 and changes only through
     * setCurrentTab.
     */
    private int currentTab = 0;

    @Inject
    public CtcPresenter(CtcContract.Model model, CtcContract.View rootView) {
        super(model, rootView);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler reference after the base class teardown.
        this.mErrorHandler = null;
    }

    public void getData() {
        // 获取缓存数据
        String json = SharedPref.getString(KEY_COIN_LIST);
        // An absent or empty cache entry skips the parse and leaves C2cManager untouched until the
        // request replies.
        if (!Kits.Empty.check(json)) {
            // The TypeToken keeps the element type, so Gson builds RowsBean objects; the same list
            // is then stored in C2cManager.
            ArrayList<CoinListBean.RowsBean> codeList = mGson.fromJson(json, new TypeToken<ArrayList<CoinListBean.RowsBean>>() {
            }.getType());
            // 20 is only an initial capacity; the list grows to hold any number of rows.
            ArrayList<TabEntity> tabEntitys = new ArrayList<>(20);
            for (CoinListBean.RowsBean row : codeList) {
                tabEntitys.add(new TabEntity(row.getAssetCode()));
            }
            // The view gets a copy of the tab list together with the tab index to select.
            mRootView.getCoinList(new ArrayList<>(tabEntitys), currentTab);
            C2cManager.getInstance().setCodeList(codeList);
        }
        // Requested after the cached list is applied, so the reply replaces the cached tabs and
        // list when it arrives.
        getCoinList();
        json = SharedPref.getString(KEY_LEGAL_CURRENCY_LIST);
        if (!Kits.Empty.check(json)) {
            LegalCurrencyBean t = mGson.fromJson(json, new TypeToken<LegalCurrencyBean>() {
            }.getType());
            C2cManager.getInstance().setLegalCurrency(t);
        }
        getLegalCurrencyList();
        json = SharedPref.getString(KEY_PAYMENT_LIST);
        if (!Kits.Empty.check(json)) {
            PaymentConfBean t = mGson.fromJson(json, new TypeToken<PaymentConfBean>() {
            }.getType());
            C2cManager.getInstance().setPaymentConf(t);
        }
        getPaymentConf();
        // Account data is never cached; it comes only from the network or is cleared when logged
        // out.
        getAccountData();
    }

    /**
     * Each of the three calls writes its own C2cManager entry, so none depends on another's
     * result.
     */
    public void getAccountData() {
        getIdCert();
        getRequestResult();
        getBindPayment();
    }

    public void getCoinList() {
        mModel.getCoinList().compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CoinListBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<CoinListBean> t) {
                        // One tab per row in reply order; for example, a reply with three rows
                        // yields three TabEntity objects, each labelled with its row's asset code.
                        ArrayList<TabEntity> tabEntitys = new ArrayList<>(t.getData().getRows().size());
                        for (CoinListBean.RowsBean row : t.getData().getRows()) {
                            tabEntitys.add(new TabEntity(row.getAssetCode()));
                        }
                        // An empty row list returns before the view, the manager or the cache is
                        // updated, so a previously cached coin list stays in place.
                        if (tabEntitys.isEmpty()) {
                            return;
                        }
                        mRootView.getCoinList(new ArrayList<>(tabEntitys), currentTab);
                        C2cManager.getInstance().setCodeList(t.getData().getRows());
                        // Only the rows are cached, which matches the list type getData parses
                        // back under this key.
                        SharedPref.putString(KEY_COIN_LIST, mGson.toJson(t.getData().getRows()));
                    }
                });
    }

    public void getLegalCurrencyList() {
        mModel.getLegalCurrencyList().compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LegalCurrencyBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<LegalCurrencyBean> t) {
                        // Stored and cached as a whole LegalCurrencyBean, the type getData parses
                        // under this key.
                        C2cManager.getInstance().setLegalCurrency(t.getData());
                        SharedPref.putString(KEY_LEGAL_CURRENCY_LIST, mGson.toJson(t.getData()));
                    }
                });
    }

    public void getPaymentConf() {
        mModel.getPaymentConf().compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PaymentConfBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<PaymentConfBean> t) {
                        // Stored and cached as a whole PaymentConfBean, the type getData parses
                        // under this key.
                        C2cManager.getInstance().setPaymentConf(t.getData());
                        SharedPref.putString(KEY_PAYMENT_LIST, mGson.toJson(t.getData()));
                    }
                });
    }

    public void getBindPayment() {
        // When logged out, no request is sent and the payment entry is set to null, so C2cManager
        // holds no payment data.
        if (LoginManager.getInstance().isLogin()) {
            mModel.getBindPayment().compose(RxUtils.applySchedulersLife(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<CTCPaymenBean>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<CTCPaymenBean> t) {
                            C2cManager.getInstance().setPayments(t.getData());
                        }
                    });
        } else {
            C2cManager.getInstance().setPayments(null);
        }
    }

    public void getIdCert() {
        if (LoginManager.getInstance().isLogin()) {
            mModel.getIdCert().compose(RxUtils.applySchedulersLife(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<UserCertification>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<UserCertification> t) {
                            // A reply whose certification Kits.Empty.check reports as empty is
                            // ignored, so any value already in C2cManager remains; only the
                            // logged-out branch clears it.
                            if (!Kits.Empty.check(t.getData())) {
                                C2cManager.getInstance().setUserCertification(t.getData());
                            }
                        }
                    });
        } else {
            C2cManager.getInstance().setUserCertification(null);
        }
    }

    public void getRequestResult() {
        // Follows the same login rule as getBindPayment: request when logged in, otherwise set the
        // merchant request result to null.
        if (LoginManager.getInstance().isLogin()) {
            mModel.getRequestResult().compose(RxUtils.applySchedulersLife(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<MerchantBean>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<MerchantBean> t) {
                            C2cManager.getInstance().setRequestResult(t.getData());
                        }
                    });
        } else {
            C2cManager.getInstance().setRequestResult(null);
        }
    }
}

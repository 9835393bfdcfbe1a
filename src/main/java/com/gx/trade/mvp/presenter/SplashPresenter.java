/*
 * Loads start-up data for the splash screen and moves on once contract trading info is available.
 * getInitData starts independent requests for user info, the symbol configuration, symbol groups,
 * three contract configurations and currency rates. Each config loader first restores its last
 * stored response from SharedPref as JSON into the shared holders. It then issues a request whose
 * success overwrites both the stored JSON and the holder, so cached values are in use until fresh
 * ones arrive. A UI-thread check repeated every 2000 ms asks ContractConfigManager for trade info
 * and calls the view's gotoNextPage once it is present.
 */
package com.gx.trade.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.core.model.CurrencyRate;
import com.gx.core.model.SymbolConfigBean;
import com.gx.core.model.SymbolGroup;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.trade.mvp.contract.SplashContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.bralevo.mmkv.SharedPref;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    /**
     * SharedPref keys under which each response is stored as JSON; each key is read back on the
     * next start before its request is sent.
     */
    private static final String KEY_SYMBOL_CONFIG = "KEY_SYMBOL_CONFIG_v1";
    private static final String KEY_CURRENCY_RATE = "KEY_CURRENCY_RATE_v1";
    private static final String KEY_SIM_INFO = "KEY_SIM_INFO_v1";
    private static final String KEY_INDEX_INFO = "KEY_INDEX_INFO_v1";
    private static final String KEY_USDT_INFO = "KEY_USDT_INFO_v1";
    private static final String KEY_SYMBOL_GROUP = "KEY_SYMBOL_GROUP_v1";
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Used only to serialize fresh responses for storage; cached JSON is parsed with a new Gson
     * instance in each loader.
     */
    @Inject
    Gson mGson;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The calls do not wait for one another. The only gate on leaving the splash screen is the
     * trade-info check in checkTradeInfoAndGo.
     */
    public void getInitData() {
        getAccountInfo();
        getConfigSymbol();
        getSymbolGroup();
        //获取合约配置
        getContractConfig();
        //获取商种汇率
        getConfigRate();
        //延迟跳转
        // First checked 2000 ms after start, then again every 2000 ms until trade info is present.
        HandlerUtil.runOnUiThreadDelay(this::checkTradeInfoAndGo, 2000);
    }

    /**
     * Re-posts itself every 2000 ms until ContractConfigManager reports trade initial info. If
     * trade info was restored from the cache before the first check, the next page opens at about
     * 2000 ms. Otherwise it opens at the first tick after a response has been applied. If the info
     * never appears, the loop runs on as long as mRootView is non-null.
     */
    private void checkTradeInfoAndGo() {
        // A null view stops the loop, so no further callbacks are posted once the view reference
        // is gone.
        if (mRootView == null) {
            return;
        }
        if (ContractConfigManager.getInstance().checkTradeInitialInfo()) {
            mRootView.gotoNextPage();
        } else {
            HandlerUtil.runOnUiThreadDelay(this::checkTradeInfoAndGo, 2000);
        }
    }

    private void getAccountInfo() {
        // With no stored token, both user info and the favourite tickers are skipped.
        if (TextUtils.isEmpty(SharedPref.getString("token"))) {
            return;
        }
        mModel.getUserInfo().compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoResp>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoResp> t) {
                        // Favourites are requested only after user info succeeds, so if the
                        // user-info call fails, setTickerCollect is never reached.
                        LoginManager.getInstance().setUserInfo(t.getData());
                        getFavoriteTicker();
                    }
                });
    }

    /**
     * 获取商种配置信息
     */
    private void getConfigSymbol() {
        // The cached list is applied before the request, so SymbolConfig already holds the last
        // stored settings while the request is in flight or if it fails. Whatever Gson parses from
        // the stored string is passed on unchecked.
        if (checkNotNull(KEY_SYMBOL_CONFIG)) {
            String json = SharedPref.getString(KEY_SYMBOL_CONFIG);
            List<SymbolConfigBean> cache = new Gson().fromJson(json,
                    new TypeToken<List<SymbolConfigBean>>() {
                    }.getType());
            SymbolConfig.setSymbolConfigMap(cache);
        }
        mModel.getSymbolConfig().compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SymbolConfigBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<SymbolConfigBean>> t) {
                        // The data is stored before it is applied, so the next start restores
                        // exactly this response.
                        SharedPref.putString(KEY_SYMBOL_CONFIG, mGson.toJson(t.getData()));
                        SymbolConfig.setSymbolConfigMap(t.getData());
                    }
                });
    }

    /**
     * 汇率换算
     */
    private void getConfigRate() {
        // Same restore-then-request order as getConfigSymbol, here for a single CurrencyRate
        // object.
        if (checkNotNull(KEY_CURRENCY_RATE)) {
            String json = SharedPref.getString(KEY_CURRENCY_RATE);
            CurrencyRate cache = new Gson().fromJson(json, new TypeToken<CurrencyRate>() {
            }.getType());
            SymbolConfig.setCurrencyRate(cache);
        }
        mModel.getCurrencyRates().compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CurrencyRate>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CurrencyRate> t) {
                        SharedPref.putString(KEY_CURRENCY_RATE, mGson.toJson(t.getData()));
                        SymbolConfig.setCurrencyRate(t.getData());
                    }
                });
    }

    private void getSymbolGroup() {
        if (checkNotNull(KEY_SYMBOL_GROUP)) {
            String json = SharedPref.getString(KEY_SYMBOL_GROUP);
            List<SymbolGroup> cache = new Gson().fromJson(json, new TypeToken<List<SymbolGroup>>() {
            }.getType());
            SymbolConfig.setSymbolGroups(cache);
        }
        mModel.getSymbolGroup().compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SymbolGroup>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<SymbolGroup>> t) {
                        SharedPref.putString(KEY_SYMBOL_GROUP, mGson.toJson(t.getData()));
                        SymbolConfig.setSymbolGroups(t.getData());
                    }
                });
    }

    /**
     * 合约配置信息
     */
    private void getContractConfig() {
        // Fills three contract slots in ContractConfigManager: KEY_SIM_INFO feeds "EXT",
        // KEY_INDEX_INFO feeds "INDEX" and KEY_USDT_INFO feeds "USDT". Each slot restores its
        // cache and then sends its own request with its own argument pair. Changing a label or key
        // means changing it in both the cache branch and the matching onNext.
        if (checkNotNull(KEY_SIM_INFO)) {
            String json = SharedPref.getString(KEY_SIM_INFO);
            TradeInitialInfoBean t = new Gson().fromJson(json, new TypeToken<TradeInitialInfoBean>() {
            }.getType());
            ContractConfigManager.getInstance().setTradeInitialInfo("EXT", t);
        }
        mModel.getTradeInitialInfoList("2", 1).compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<TradeInitialInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TradeInitialInfoBean> t) {
                        SharedPref.putString(KEY_SIM_INFO, mGson.toJson(t.getData()));
                        // Overwrites the "EXT" slot that the cache branch may have set, so once
                        // the request succeeds the server's value is used.
                        ContractConfigManager.getInstance().setTradeInitialInfo("EXT", t.getData());
                    }
                });
        if (checkNotNull(KEY_INDEX_INFO)) {
            String json = SharedPref.getString(KEY_INDEX_INFO);
            TradeInitialInfoBean t = new Gson().fromJson(json, new TypeToken<TradeInitialInfoBean>() {
            }.getType());
            ContractConfigManager.getInstance().setTradeInitialInfo("INDEX", t);
        }
        mModel.getTradeInitialInfoList("1", 1).compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<TradeInitialInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TradeInitialInfoBean> t) {
                        SharedPref.putString(KEY_INDEX_INFO, mGson.toJson(t.getData()));
                        ContractConfigManager.getInstance().setTradeInitialInfo("INDEX", t.getData());
                    }
                });
        if (checkNotNull(KEY_USDT_INFO)) {
            String json = SharedPref.getString(KEY_USDT_INFO);
            TradeInitialInfoBean t = new Gson().fromJson(json, new TypeToken<TradeInitialInfoBean>() {
            }.getType());
            ContractConfigManager.getInstance().setTradeInitialInfo("USDT", t);
        }
        mModel.getTradeInitialInfoList("1", 2).compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<TradeInitialInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TradeInitialInfoBean> t) {
                        SharedPref.putString(KEY_USDT_INFO, mGson.toJson(t.getData()));
                        ContractConfigManager.getInstance().setTradeInitialInfo("USDT", t.getData());
                    }
                });
    }

    private void getFavoriteTicker() {
        if (TextUtils.isEmpty(SharedPref.getString("token"))) {
            return;
        }
        mModel.getCollectTicker().compose(RxUtils.applySchedulers())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<String>> t) {
                        // The returned list of strings is handed to LoginManager as the collected
                        // tickers; nothing is stored in SharedPref for it.
                        LoginManager.getInstance().setTickerCollect(t.getData());
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Tests only whether the key exists in SharedPref, not whether its value is null or empty. A
     * present key leads straight to Gson parsing in the callers.
     */
    private boolean checkNotNull(String key) {
        return SharedPref.contains(key);
    }
}

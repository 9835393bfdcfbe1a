/*
 * Process-wide static cache of trading-symbol metadata fetched from PortalService. Symbol groups
 * live in memory and are mirrored as JSON in SharedPref, so getSymbolGroups can fall back to the
 * stored copy. loop refreshes the groups once and starts a currency-rate poll that repeats each
 * minute. Per-symbol configs live in a concurrent map, filled in bulk by initSymbolConfig or one
 * at a time by getConfig, which returns a shared default bean until its fetch completes. Every
 * request retries through RetryWithDelay and reports errors to the application's Rx error handler.
 */
package com.gx.trade.utils.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.bralevo.mmkv.SharedPref;
import com.gx.core.utils.ThreadManager;
import com.gx.core.utils.log.LogManage;
import com.gx.trade.GXApplication;
import com.gx.trade.app.api.PortalService;
import com.gx.trade.domain.CurrencyRate;
import com.gx.trade.domain.SymbolConfigBean;
import com.gx.core.model.SymbolGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SymbolConfig {

    private static final String KEY_SYMBOLGROUP = "SymbolGroup";

    private static volatile List<SymbolGroup> symbolGroups;

    /**
     * Shared default returned for symbols whose real config has not arrived; getConfig stores this
     * same instance under each such key.
     */
    private static SymbolConfigBean symbolConfigBean = new SymbolConfigBean();

    private static Map<String, SymbolConfigBean> configBeanMap = new ConcurrentHashMap<>();

    private static volatile CurrencyRate currencyRate = new CurrencyRate();

    private static PortalService portalService = RetrofitFactory.getRetrofit(PortalService.class);

    public static List<SymbolGroup> getSymbolGroups() {
        initSymbolGroups();
        return symbolGroups;
    }

    /**
     * Reads SharedPref only when memory is null or empty; a missing or empty stored string gives a
     * new empty list instead of null.
     */
    private static void initSymbolGroups() {
        if (symbolGroups == null || symbolGroups.isEmpty()) {
            String symbolGroupJson = SharedPref.getString(KEY_SYMBOLGROUP);
            if (!TextUtils.isEmpty(symbolGroupJson)) {
                symbolGroups = new Gson().fromJson(symbolGroupJson, new TypeToken<List<SymbolGroup>>() {
                }.getType());
            } else {
                symbolGroups = new ArrayList<>();
            }
        }
    }

    public static void loop() {
        RxUtils.transform(portalService.getSymbolGroup())
                .retryWhen(new RetryWithDelay())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SymbolGroup>>>(GXApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<List<SymbolGroup>> result) {
                        List<SymbolGroup> data = result.getData();
                        LogManage.e("===========>SymbolGroupList onNext " + ((data == null || data.isEmpty()) ? "Empty" : data.get(0).toString()));
                        // A null or empty response falls back to the stored copy rather than
                        // overwriting it; only a non-empty list replaces both memory and
                        // SharedPref.
                        symbolGroups = data == null || data.isEmpty() ? new ArrayList<>() : data;
                        if (symbolGroups.isEmpty()) {
                            symbolGroups = new Gson().fromJson(SharedPref.getString(KEY_SYMBOLGROUP), new TypeToken<List<SymbolGroup>>() {
                            }.getType());
                        } else {
                            SharedPref.putString(KEY_SYMBOLGROUP, new Gson().toJson(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogManage.e("===========>SymbolGroupList onError + Throwable.toString = " + e.toString());
                        // Reached once the retries are exhausted; reloads from SharedPref if
                        // memory holds nothing.
                        initSymbolGroups();
                    }
                });
        ThreadManager.getScheduled().scheduleAtFixedRate(() -> RxUtils.transform(portalService.getCurrencyRates())
                .retryWhen(new RetryWithDelay())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CurrencyRate>>(GXApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<CurrencyRate> currencyRate) {
                        // An empty payload leaves the previous rate in place, so getCurrencyRate
                        // keeps the default or the last good value.
                        if (!Kits.Empty.check(currencyRate.getData())) {
                            SymbolConfig.currencyRate = currencyRate.getData();
                        }
                    }
                }), 0, 1, TimeUnit.MINUTES);
    }


    /**
     * Double-checked lookup: the lock is taken only on a miss, and the second get inside it stops
     * two callers from both starting a fetch for the same symbol. Example: the first
     * getConfig("A") returns the default and starts a request; once that succeeds, getConfig("A")
     * returns the fetched bean. An empty response leaves the default mapped, and no new fetch
     * starts because the key is present.
     */
    public static SymbolConfigBean getConfig(String symbol) {
        SymbolConfigBean cached = configBeanMap.get(symbol);
        if (cached == null) {
            synchronized (SymbolConfig.class) {
                cached = configBeanMap.get(symbol);
                if (cached == null) {
                    // Placeholder until the real config has been fetched
                    configBeanMap.put(symbol, symbolConfigBean);
                    RxUtils.transform(portalService.getSymbolConfig(symbol))
                            .retryWhen(new RetryWithDelay())
                            .subscribe(new ErrorHandleSubscriber<BaseResponse<SymbolConfigBean>>(GXApplication.getRxErrorHandler()) {
                                @Override
                                public void onNext(BaseResponse<SymbolConfigBean> symbolConfig) {
                                    if (!Kits.Empty.check(symbolConfig.getData())) {
                                        configBeanMap.put(symbol, symbolConfig.getData());
                                    }
                                }
                            });
                }
            }
            return symbolConfigBean;
        } else {
            return cached;
        }
    }

    public static CurrencyRate getCurrencyRate() {
        return currencyRate;
    }

    /**
     * Overwrites the entry for every symbol in the response, including defaults placed by
     * getConfig; symbols absent from the response keep their current entry.
     */
    public static void initSymbolConfig() {
        RxUtils.transform(portalService.getSymbolConfig())
                .retryWhen(new RetryWithDelay())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SymbolConfigBean>>>(GXApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<List<SymbolConfigBean>> response) {
                        if (!Kits.Empty.check(response.getData())) {
                            for (SymbolConfigBean configBean : response.getData()) {
                                configBeanMap.put(configBean.getSymbol(), configBean);
                            }
                        }
                    }
                });
    }
}

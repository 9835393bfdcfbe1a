package com.gx.trade.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.gx.core.model.BannerBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.ACache;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.log.LogManage;
import com.gx.trade.app.api.PortalService;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Start-up work off the main thread: fetches the splash ad and caches it as JSON under ACache
 * "KEY_AD" for the next start (SplashActivity shows AdActivity only when that entry is there). No
 * ad clears the entry; a failed request leaves the old one.
 */
public class BootInitIntentService extends IntentService {
    public static final String KEY_AD = "KEY_AD";

    public BootInitIntentService() {
        super("BootInitIntentService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, BootInitIntentService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            BaseResponse<List<BannerBean>> response = RetrofitFactory.getRetrofit(PortalService.class).getAdv().blockingFirst();
            List<BannerBean> ads = response.getData();
            String json = ads == null || ads.isEmpty() ? "" : new Gson().toJson(ads);
            ACache.get(this).put(KEY_AD, json, (int) TimeUnit.DAYS.toSeconds(1));
        } catch (RuntimeException e) {
            LogManage.e("BootInitIntentService: " + e);
        }
    }
}

package com.gx.core.utils;

import com.gx.core.app.GlobalContext;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import okhttp3.OkHttpClient;

/**
 * Retrofit services and the HTTP client of the app component (base URL and interceptors from the
 * app's configuration).
 */
public class RetrofitFactory {

    public static <T> T getRetrofit(Class<T> service) {
        return appComponent().repositoryManager().obtainRetrofitService(service);
    }

    public static OkHttpClient getOkHttpClient() {
        return appComponent().okHttpClient();
    }

    private static AppComponent appComponent() {
        return ArmsUtils.obtainAppComponentFromContext(GlobalContext.getAppContext());
    }
}

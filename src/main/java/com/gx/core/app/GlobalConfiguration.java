package com.gx.core.app;

import android.content.Context;

import com.bralevo.mmkv.SharedPref;
import com.gx.core.R;
import com.gx.core.constants.Constants;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/**
 * MVPArms configuration, declared in the manifest's application tag as
 * {@code <meta-data android:name="com.gx.core.app.GlobalConfiguration" android:value="ConfigModule"/>}.
 * Retrofit services go to the app's base_url.
 */
public final class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(context.getString(R.string.base_url))
                // The signed-in user's token goes with every request as the "token" cookie, as the
                // web pages send it.
                .addInterceptor(chain -> {
                    String token = SharedPref.getString(Constants.KEY_TOKEN, "");
                    return chain.proceed(token.isEmpty() ? chain.request()
                            : chain.request().newBuilder().header("Cookie", "token=" + token).build());
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }
}

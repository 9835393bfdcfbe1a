package com.gx.core.app;

import android.content.Context;

import com.bralevo.mmkv.SharedPref;
import com.gx.core.R;
import com.gx.core.constants.Constants;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.exception.ApiException;
import com.gx.core.utils.ToastUtils;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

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
                })
                // An answer whose resultCode is not "ok" fails the call with the server's code and
                // message, and the shared error handler shows that message.
                .retrofitConfiguration((c, retrofit) -> retrofit.addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit r) {
                        Converter<ResponseBody, Object> next = r.nextResponseBodyConverter(this, type, annotations);
                        return body -> {
                            Object value = next.convert(body);
                            if (value instanceof BaseResponse && !"ok".equals(((BaseResponse<?>) value).getResultCode())) {
                                throw new ApiException(((BaseResponse<?>) value).getResultMessage(), ((BaseResponse<?>) value).getResultCode());
                            }
                            return value;
                        };
                    }
                }))
                .responseErrorListener((c, t) -> {
                    if (t instanceof ApiException) ToastUtils.showServerCode((ApiException) t);
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }
}

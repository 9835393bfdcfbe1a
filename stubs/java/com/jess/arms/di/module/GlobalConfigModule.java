// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.di.module;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;

/**
 * Options the app's ConfigModules set: the Retrofit base URL, the network error listener and the
 * OkHttp interceptors.
 */
public final class GlobalConfigModule {
    private final String baseUrl;
    private final ResponseErrorListener responseErrorListener;
    private final List<Interceptor> interceptors;
    private final ClientModule.RetrofitConfiguration retrofitConfiguration;

    private GlobalConfigModule(Builder builder) {
        baseUrl = builder.baseUrl;
        responseErrorListener = builder.responseErrorListener;
        interceptors = builder.interceptors;
        retrofitConfiguration = builder.retrofitConfiguration;
    }

    public ClientModule.RetrofitConfiguration retrofitConfiguration() {
        return retrofitConfiguration;
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public ResponseErrorListener responseErrorListener() {
        return responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Takes only these four options; MVPArms's builder also takes others, such as a Gson
     * configuration.
     */
    public static final class Builder {
        private String baseUrl;
        private ResponseErrorListener responseErrorListener = ResponseErrorListener.EMPTY;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ClientModule.RetrofitConfiguration retrofitConfiguration = (context, builder) -> {
        };

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Stores the URL unchecked, so a missing one fails only later, when
         * Retrofit.Builder.baseUrl gets null; MVPArms's builder throws at once on an empty URL.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}

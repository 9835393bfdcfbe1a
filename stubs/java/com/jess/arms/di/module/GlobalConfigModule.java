// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.di.module;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** Options the app's ConfigModules set: the Retrofit base URL and the network error listener. */
public final class GlobalConfigModule {
    private final String baseUrl;
    private final ResponseErrorListener responseErrorListener;

    private GlobalConfigModule(Builder builder) {
        baseUrl = builder.baseUrl;
        responseErrorListener = builder.responseErrorListener;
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

    public static final class Builder {
        private String baseUrl;
        private ResponseErrorListener responseErrorListener = ResponseErrorListener.EMPTY;

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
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

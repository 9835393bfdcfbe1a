/*
 * Builds one OkHttpClient from a Builder's settings: a disk Cache at cachePath limited to
 * cacheSize bytes, connect and read timeouts in seconds, and two interceptors. The application
 * interceptor puts the cache type's ordinal in a header on each request. OkHttp runs application
 * interceptors before network interceptors, so HttpCacheInterceptor already sees that header. The
 * constructor copies the Builder's values once, so setter calls made after building do not change
 * the client.
 */
package calvavio;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Web resource cache: an OkHttpClient with a disk cache at the configured path. Each request
 * carries the builder's cache type; responses are kept for 5 minutes unless it is NORMAL
 * (HttpCacheInterceptor).
 */
public class WebViewCacheInterceptor {
    private final OkHttpClient client;
    private final CacheType cacheType;

    WebViewCacheInterceptor(Builder builder) {
        cacheType = builder.cacheType;
        client = new OkHttpClient.Builder()
                .cache(new Cache(builder.cachePath, builder.cacheSize))
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("WebResourceInterceptor-Key-Cache", "" + cacheType.ordinal()).build()))
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .build();
        CacheWebViewLog.d("cache at " + builder.cachePath + ", type " + cacheType);
    }

    public static class Builder {
        private File cachePath;
        /**
         * Default limit is 100 MiB, 104,857,600 bytes.
         */
        private long cacheSize = 100 * 1024 * 1024;
        private long connectTimeoutSecond = 20;
        private long readTimeoutSecond = 20;
        private CacheType cacheType = CacheType.NORMAL;

        public Builder(Context context) {
            // Defaults to a "web" folder inside the app's cache directory.
            cachePath = new File(context.getCacheDir(), "web");
        }

        public Builder setCachePath(File file) {
            cachePath = file;
            return this;
        }

        public Builder setCacheSize(long size) {
            cacheSize = size;
            return this;
        }

        public Builder setConnectTimeoutSecond(long seconds) {
            connectTimeoutSecond = seconds;
            return this;
        }

        public Builder setReadTimeoutSecond(long seconds) {
            readTimeoutSecond = seconds;
            return this;
        }

        public Builder setCacheType(CacheType type) {
            cacheType = type;
            return this;
        }
    }
}
